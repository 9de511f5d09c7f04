/*
 * Exposes the blueButton MaterialButton of the item_blue_button layout, along with static
 * factories that return a binding for it. The inflate overloads call
 * ViewDataBinding.inflateInternal and the bind overloads call the base bind, with
 * R.layout.item_blue_button. DataBindingUtil.getDefaultComponent() is supplied when no component
 * is passed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class BlueButtonBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton blueButton;

  /**
   * Keeps the button passed by the implementing subclass and hands the observed-field count to the
   * base class.
   */
  protected BlueButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton blueButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueButton = blueButton;
  }

  /**
   * attachToRoot true adds the button to root. With false, root only sets its layout parameters.
   */
  @NonNull
  public static BlueButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BlueButtonBinding>inflateInternal(inflater, R.layout.item_blue_button, root, attachToRoot, component);
  }

  /**
   * Returns a detached button, because there is no parent and attachToRoot is false.
   */
  @NonNull
  public static BlueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlueButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BlueButtonBinding>inflateInternal(inflater, R.layout.item_blue_button, null, false, component);
  }

  /**
   * Binds a view already inflated from item_blue_button rather than inflating anew.
   */
  public static BlueButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlueButtonBinding bind(@NonNull View view, @Nullable Object component) {
    return (BlueButtonBinding) bind(component, view, R.layout.item_blue_button);
  }
}
