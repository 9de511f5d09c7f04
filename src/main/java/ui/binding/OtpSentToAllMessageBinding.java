/*
 * Handle for the otp_sent_to_all_message layout, which exposes no views: the inflate methods build
 * the layout, with or without a parent, and the bind methods wrap an existing root of it. Each
 * overload without a component passes DataBindingUtil's default one to the deprecated overload
 * that takes it, so both paths end in the same inflateInternal or bind call.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class OtpSentToAllMessageBinding extends ViewDataBinding {
  protected OtpSentToAllMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OtpSentToAllMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new tree is added to root; with false, root is used only for
    // layout parameters, and it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtpSentToAllMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OtpSentToAllMessageBinding>inflateInternal(inflater, R.layout.otp_sent_to_all_message, root, attachToRoot, component);
  }

  @NonNull
  public static OtpSentToAllMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtpSentToAllMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OtpSentToAllMessageBinding>inflateInternal(inflater, R.layout.otp_sent_to_all_message, null, false, component);
  }

  public static OtpSentToAllMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpSentToAllMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (OtpSentToAllMessageBinding) bind(component, view, R.layout.otp_sent_to_all_message);
  }
}
