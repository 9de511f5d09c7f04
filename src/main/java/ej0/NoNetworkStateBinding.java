/*
 * Binds the no-network layout, which has the same shape as the error state: an illustration image
 * and a retry view. It offers inflate and bind entry points for R.layout.no_network_state_ej0.
 * Each overload without a component supplies DataBindingUtil's default component and delegates to
 * its deprecated twin, which calls ViewDataBinding.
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

public abstract class NoNetworkStateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView noNetworkIllustration;

  /**
   * A plain View, so the layout can use any view class for retry. Callers attach click handling
   * through View methods.
   */
  @NonNull
  public final View retry;

  protected NoNetworkStateBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView noNetworkIllustration, View retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkIllustration = noNetworkIllustration;
    // Both fields are final and set only in this constructor, in parameter order.
    this.retry = retry;
  }

  @NonNull
  public static NoNetworkStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoNetworkStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates no_network_state_ej0 and returns its binding typed as this class.
    return ViewDataBinding.<NoNetworkStateBinding>inflateInternal(inflater, R.layout.no_network_state_ej0, root, attachToRoot, component);
  }

  @NonNull
  public static NoNetworkStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoNetworkStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The tree is inflated with no parent, so the caller must add getRoot() to a hierarchy.
    return ViewDataBinding.<NoNetworkStateBinding>inflateInternal(inflater, R.layout.no_network_state_ej0, null, false, component);
  }

  public static NoNetworkStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoNetworkStateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of no_network_state_ej0, since the layout id decides which
    // binding the cast receives.
    return (NoNetworkStateBinding) bind(component, view, R.layout.no_network_state_ej0);
  }
}
