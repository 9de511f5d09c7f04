/*
 * Gives typed access to the views of the report-chat dialog layout: the cancel and submit buttons,
 * the radio group of report reasons and the reportChat view. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout, and bind wraps a view already inflated from
 * it; the overloads without a component pass DataBindingUtil's default component. The fields are
 * final and set once by the constructor, which the concrete binding subclass calls with the views
 * it found.
 */
package livechatbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ReportChatDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final RadioGroup reasonsGroup;

  @NonNull
  public final View reportChat;

  @NonNull
  public final MaterialButton submitButton;

  protected ReportChatDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton cancelButton, RadioGroup reasonsGroup, View reportChat, MaterialButton submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.reasonsGroup = reasonsGroup;
    this.reportChat = reportChat;
    this.submitButton = submitButton;
  }

  @NonNull
  public static ReportChatDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportChatDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ReportChatDialogFragmentBinding>inflateInternal(inflater, R.layout.report_chat_dialog_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ReportChatDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportChatDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent given, the root is inflated unattached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ReportChatDialogFragmentBinding>inflateInternal(inflater, R.layout.report_chat_dialog_fragment, null, false, component);
  }

  public static ReportChatDialogFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportChatDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from report_chat_dialog_fragment for this cast to hold.
    return (ReportChatDialogFragmentBinding) bind(component, view, R.layout.report_chat_dialog_fragment);
  }
}
