/*
 * Typed holder for the coding_desciption layout, which exposes a single MaterialButton. The
 * inflate and bind factories pass R.layout.coding_desciption to ViewDataBinding and return the
 * concrete instance for that layout.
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

public abstract class CodingDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton codingButton;

  /**
   * Keeps the button reference passed by the subclass; the field is final and non-null by
   * annotation.
   */
  protected CodingDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton codingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codingButton = codingButton;
  }

  @NonNull
  public static CodingDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CodingDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates coding_desciption into root; attachToRoot true adds the view to root, false only
    // uses root for layout params.
    return ViewDataBinding.<CodingDescriptionBinding>inflateInternal(inflater, R.layout.coding_desciption, root, attachToRoot, component);
  }

  @NonNull
  public static CodingDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CodingDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Detached inflation: null parent and attachToRoot false.
    return ViewDataBinding.<CodingDescriptionBinding>inflateInternal(inflater, R.layout.coding_desciption, null, false, component);
  }

  public static CodingDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CodingDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated coding_desciption layout; the result is cast to
    // this type.
    return (CodingDescriptionBinding) bind(component, view, R.layout.coding_desciption);
  }
}
