/*
 * Abstract binding for R.layout.bottom_nav that exposes its apply MaterialButton and coupon
 * EditText as final fields, which a concrete subclass constructor sets once. The static inflate
 * and bind entry points pass the layout id to ViewDataBinding, which creates the concrete binding.
 * The overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class BottomNavBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final EditText couponCodeInput;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; BottomNavBindingImpl
   * passes 0.
   */
  protected BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton applyButton, EditText couponCodeInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.couponCodeInput = couponCodeInput;
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.bottom_nav, root, attachToRoot, component);
  }

  @NonNull
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomNavBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached.
    return ViewDataBinding.<BottomNavBinding>inflateInternal(inflater, R.layout.bottom_nav, null, false, component);
  }

  public static BottomNavBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomNavBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from R.layout.bottom_nav.
    return (BottomNavBinding) bind(component, view, R.layout.bottom_nav);
  }
}
