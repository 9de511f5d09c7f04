/*
 * Abstract binding for the filter_bottom_nav layout that exposes its apply and clear
 * MaterialButtons as fields. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * Each overload without a component passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin that takes an Object component. A concrete subclass finds the two buttons and hands them to
 * the protected constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.button.MaterialButton;
import com.dornerio.tbapp.R;

public abstract class VelroTiaDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton clearButton;

  /**
   * Stores the buttons the subclass resolved, and forwards _localFieldCount to ViewDataBinding
   * unchanged.
   */
  protected VelroTiaDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton applyButton, MaterialButton clearButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.clearButton = clearButton;
  }

  @NonNull
  public static VelroTiaDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelroTiaDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<VelroTiaDialogBinding>inflateInternal(inflater, R.layout.filter_bottom_nav, root, attachToRoot, component);
  }

  @NonNull
  public static VelroTiaDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VelroTiaDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return a detached root that has no parent layout parameters.
    return ViewDataBinding.<VelroTiaDialogBinding>inflateInternal(inflater, R.layout.filter_bottom_nav, null, false, component);
  }

  public static VelroTiaDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VelroTiaDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind returns a plain ViewDataBinding, so the result is cast down to
    // this type.
    return (VelroTiaDialogBinding) bind(component, view, R.layout.filter_bottom_nav);
  }
}
