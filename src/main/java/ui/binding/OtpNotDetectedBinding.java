/*
 * Handle for the otp_not_detected layout, which exposes no views: it only inflates the layout or
 * wraps an existing root of it. The inflate overloads that take a parent may attach the new tree
 * to it; those without one return a detached tree. Overloads without a component use
 * DataBindingUtil's default one and forward to the deprecated overloads that take a component
 * explicitly.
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

public abstract class OtpNotDetectedBinding extends ViewDataBinding {
  protected OtpNotDetectedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OtpNotDetectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtpNotDetectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OtpNotDetectedBinding>inflateInternal(inflater, R.layout.otp_not_detected, root, attachToRoot, component);
  }

  @NonNull
  public static OtpNotDetectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OtpNotDetectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OtpNotDetectedBinding>inflateInternal(inflater, R.layout.otp_not_detected, null, false, component);
  }

  public static OtpNotDetectedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OtpNotDetectedBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is of this type only when view is the root of the otp_not_detected layout, and
    // the cast relies on that.
    return (OtpNotDetectedBinding) bind(component, view, R.layout.otp_not_detected);
  }
}
