/*
 * Abstract binding for the server_error_layout, exposing a FrameLayout container and a retry
 * MaterialButton. The inflate overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those call inflateInternal with
 * R.layout.server_error_layout. The single-argument inflate gives a detached view, while the
 * three-argument form uses the given parent and attach flag. bind wraps a view that is already
 * inflated and casts the result. A subclass passes both views through the protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ServerErrorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout serverErrorContainer;

  @NonNull
  public final MaterialButton serverRetryBtn;

  /**
   * The fields are final and set once. The argument order must match the casts in the subclass
   * constructor.
   */
  protected ServerErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout serverErrorContainer, MaterialButton serverRetryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serverErrorContainer = serverErrorContainer;
    this.serverRetryBtn = serverRetryBtn;
  }

  @NonNull
  public static ServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating keeps one call site for the layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When root is given and attachToRoot is true, the inflated view is added to root.
    return ViewDataBinding.<ServerErrorLayoutBinding>inflateInternal(inflater, R.layout.server_error_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServerErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the returned root must be attached by the caller.
    return ViewDataBinding.<ServerErrorLayoutBinding>inflateInternal(inflater, R.layout.server_error_layout, null, false, component);
  }

  public static ServerErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServerErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having come from server_error_layout.
    return (ServerErrorLayoutBinding) bind(component, view, R.layout.server_error_layout);
  }
}
