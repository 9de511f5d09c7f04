/*
 * Abstract binding for the request_a_call_already_registered layout that exposes a single message
 * TextView. The inflate overloads build the layout through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap an existing view. Each overload without a component fills in
 * DataBindingUtil.getDefaultComponent() and calls its deprecated twin. A subclass supplies the
 * TextView through the protected constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class AlreadyRegisteredBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageTv;

  /**
   * Stores the TextView that the subclass found, and passes the other arguments to
   * ViewDataBinding.
   */
  protected AlreadyRegisteredBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageTv = messageTv;
  }

  @NonNull
  public static AlreadyRegisteredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlreadyRegisteredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The layout id request_a_call_already_registered is fixed for every inflate and bind path
    // here.
    return ViewDataBinding.<AlreadyRegisteredBinding>inflateInternal(inflater, R.layout.request_a_call_already_registered, root, attachToRoot, component);
  }

  @NonNull
  public static AlreadyRegisteredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AlreadyRegisteredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the root detached.
    return ViewDataBinding.<AlreadyRegisteredBinding>inflateInternal(inflater, R.layout.request_a_call_already_registered, null, false, component);
  }

  public static AlreadyRegisteredBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlreadyRegisteredBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast from the base ViewDataBinding returned by the static bind.
    return (AlreadyRegisteredBinding) bind(component, view, R.layout.request_a_call_already_registered);
  }
}
