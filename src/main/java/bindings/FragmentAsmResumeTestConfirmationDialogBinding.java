/*
 * Declares the fields and factory methods for a binding of the
 * fragment_asm_resume_test_confirmation_dialog layout: two plain views, an included loading layout
 * binding and a message TextView. A subclass passes the views through the protected constructor;
 * the static inflate methods create the view tree and binding together, and bind wraps a view
 * already inflated from that layout. Each overload without a component fills in the default
 * component and calls the deprecated form that takes one.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class FragmentAsmResumeTestConfirmationDialogBinding extends ViewDataBinding {
  @NonNull
  public final View cancelMb;

  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  @NonNull
  public final TextView message;

  @NonNull
  public final View proceedMb;

  /**
   * The views are stored as given and the field count is forwarded to the base class unchanged.
   */
  protected FragmentAsmResumeTestConfirmationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, View cancelMb, LoadingLayoutBinding loadingLayout, TextView message, View proceedMb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelMb = cancelMb;
    this.loadingLayout = loadingLayout;
    this.message = message;
    this.proceedMb = proceedMb;
  }

  @NonNull
  public static FragmentAsmResumeTestConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAsmResumeTestConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<FragmentAsmResumeTestConfirmationDialogBinding>inflateInternal(inflater, R.layout.fragment_asm_resume_test_confirmation_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAsmResumeTestConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAsmResumeTestConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned tree stands alone.
    return ViewDataBinding.<FragmentAsmResumeTestConfirmationDialogBinding>inflateInternal(inflater, R.layout.fragment_asm_resume_test_confirmation_dialog, null, false, component);
  }

  public static FragmentAsmResumeTestConfirmationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAsmResumeTestConfirmationDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this dialog layout.
    return (FragmentAsmResumeTestConfirmationDialogBinding) bind(component, view, R.layout.fragment_asm_resume_test_confirmation_dialog);
  }
}
