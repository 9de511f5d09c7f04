/*
 * Binds the error-state layout's two id-tagged views: an illustration image and a retry view. It
 * offers inflate and bind entry points for R.layout.error_state_ej0. The overloads that take no
 * component pass DataBindingUtil's default to their deprecated twins, which do the work through
 * ViewDataBinding. ErrorStateBindingImpl looks up both views and fills the fields.
 */
package ej0;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ErrorStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorIllustration;

  /**
   * Typed as plain View, so the layout may use any view class for retry, and callers can only rely
   * on View methods such as click listeners.
   */
  @NonNull
  public final View retry;

  protected ErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView errorIllustration, View retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorIllustration = errorIllustration;
    // Both fields are final and set only here, in the order the subclass passes them.
    this.retry = retry;
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates error_state_ej0, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ErrorStateBinding>inflateInternal(inflater, R.layout.error_state_ej0, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the caller must add getRoot() itself.
    return ViewDataBinding.<ErrorStateBinding>inflateInternal(inflater, R.layout.error_state_ej0, null, false, component);
  }

  public static ErrorStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ErrorStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of error_state_ej0, since that layout id picks the binding class
    // this cast expects.
    return (ErrorStateBinding) bind(component, view, R.layout.error_state_ej0);
  }
}
