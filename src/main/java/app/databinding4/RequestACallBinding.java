/*
 * Abstract binding for the request_a_call layout that exposes one MaterialButton, requestButton,
 * and no variables. All inflate and bind overloads reduce to inflateInternal or bind with
 * request_a_call. They substitute DataBindingUtil.getDefaultComponent() when no component is
 * passed.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class RequestACallBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton requestButton;

  protected RequestACallBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton requestButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set once, so a subclass must look the button up before calling super.
    this.requestButton = requestButton;
  }

  @NonNull
  public static RequestACallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestACallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the view to root; false uses root only for layout parameters.
    return ViewDataBinding.<RequestACallBinding>inflateInternal(inflater, R.layout.request_a_call, root, attachToRoot, component);
  }

  @NonNull
  public static RequestACallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestACallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view comes back unattached.
    return ViewDataBinding.<RequestACallBinding>inflateInternal(inflater, R.layout.request_a_call, null, false, component);
  }

  public static RequestACallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestACallBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for request_a_call to RequestACallBinding.
    return (RequestACallBinding) bind(component, view, R.layout.request_a_call);
  }
}
