/*
 * Declares typed references to the lead success dialog layout's close button and constraint
 * layout. It also offers static entry points to get a binding, either by inflating that layout or
 * by attaching to a view already inflated from it. Every overload ends in the library's
 * inflateInternal or bind with the same layout resource. The library builds the concrete binding
 * that fills these fields.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class LeadSuccessBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final ConstraintLayout reqCallSuccessDialogCl;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view is stored once as a final
   * reference.
   */
  protected LeadSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeBtn, ConstraintLayout reqCallSuccessDialogCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.reqCallSuccessDialogCl = reqCallSuccessDialogCl;
  }

  @NonNull
  public static LeadSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LeadSuccessBinding>inflateInternal(inflater, R.layout.lead_success_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LeadSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LeadSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LeadSuccessBinding>inflateInternal(inflater, R.layout.lead_success_dialog_fragment, null, false, component);
  }

  /**
   * The view is expected to be the root of a lead_success_dialog_fragment layout, and the result
   * is cast to this type.
   */
  public static LeadSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LeadSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (LeadSuccessBinding) bind(component, view, R.layout.lead_success_dialog_fragment);
  }
}
