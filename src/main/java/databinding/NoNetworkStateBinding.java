/*
 * Holds six views of the no-network-state layout: a frame container, an image view, and four views
 * kept as plain View. Static factories inflate the layout or bind an existing view. Overloads
 * without a component pass the default component on to the deprecated overloads, which name the
 * no_network_state layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class NoNetworkStateBinding extends ViewDataBinding {
  /**
   * Declared as plain View, so code using this field gets only View methods unless it casts to the
   * concrete type.
   */
  @NonNull
  public final View networkAnimation;

  @NonNull
  public final FrameLayout noNetworkContainer;

  @NonNull
  public final ImageView noNetworkImage;

  @NonNull
  public final View noNetworkRetry;

  @NonNull
  public final View noNetworkView;

  @NonNull
  public final View retry;

  /**
   * Parameters arrive in the same order as the fields are declared. The subclass has to keep that
   * order, because several parameters share the type View and a swap would still compile.
   */
  protected NoNetworkStateBinding(Object _bindingComponent, View _root, int _localFieldCount, View networkAnimation, FrameLayout noNetworkContainer, ImageView noNetworkImage, View noNetworkRetry, View noNetworkView, View retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.networkAnimation = networkAnimation;
    this.noNetworkContainer = noNetworkContainer;
    this.noNetworkImage = noNetworkImage;
    this.noNetworkRetry = noNetworkRetry;
    this.noNetworkView = noNetworkView;
    this.retry = retry;
  }

  @NonNull
  public static NoNetworkStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoNetworkStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NoNetworkStateBinding>inflateInternal(inflater, R.layout.no_network_state, root, attachToRoot, component);
  }

  @NonNull
  public static NoNetworkStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoNetworkStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from one, and the caller has to
    // attach it.
    return ViewDataBinding.<NoNetworkStateBinding>inflateInternal(inflater, R.layout.no_network_state, null, false, component);
  }

  public static NoNetworkStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoNetworkStateBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoNetworkStateBinding) bind(component, view, R.layout.no_network_state);
  }
}
