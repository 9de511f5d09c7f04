/*
 * Holds typed references to four views of R.layout.request_a_call_success_dialog_fragment: two
 * MaterialButtons, a TextView and the ConstraintLayout. It also offers static factories that
 * either inflate that layout or wrap a view that is already inflated. Each factory without a
 * component argument passes the default binding component to its deprecated twin. That twin then
 * asks the data binding library to inflate or bind against the layout id. Instances come only from
 * a concrete subclass, which looks the views up and passes them to the protected constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class RequestACallSuccessDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton downloadCurriculumButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ConstraintLayout reqCallSuccessDialogCl;

  /**
   * The view parameters are positional and two of them are MaterialButtons, so swapping
   * closeButton and downloadCurriculumButton at a call site would compile but store each button
   * under the other's name.
   */
  protected RequestACallSuccessDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton closeButton, MaterialButton downloadCurriculumButton, TextView messageText, ConstraintLayout reqCallSuccessDialogCl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.downloadCurriculumButton = downloadCurriculumButton;
    this.messageText = messageText;
    this.reqCallSuccessDialogCl = reqCallSuccessDialogCl;
  }

  @NonNull
  public static RequestACallSuccessDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestACallSuccessDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false and a non-null root, the parent only supplies layout params, and the
    // inflated root is not added to it.
    return ViewDataBinding.<RequestACallSuccessDialogFragmentBinding>inflateInternal(inflater, R.layout.request_a_call_success_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RequestACallSuccessDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestACallSuccessDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from any parent.
    return ViewDataBinding.<RequestACallSuccessDialogFragmentBinding>inflateInternal(inflater, R.layout.request_a_call_success_dialog_fragment, null, false, component);
  }

  public static RequestACallSuccessDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestACallSuccessDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from this same layout, since the lookup is
    // keyed by the layout id passed here.
    return (RequestACallSuccessDialogFragmentBinding) bind(component, view, R.layout.request_a_call_success_dialog_fragment);
  }
}
