/*
 * Declares the two public views of the empty_state_no_network layout, a retry button and a state
 * image, along with the static entry points that inflate or bind that layout. Each short overload
 * supplies DataBindingUtil's default component and forwards to the deprecated overload that takes
 * a component. That overload calls the library with R.layout.empty_state_no_network, and the
 * library returns the concrete binding registered for that layout.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class EmptyStateNoNetworkBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton retry;

  @NonNull
  public final ImageView stateIv;

  /**
   * Concrete subclasses pass in the views they found in the layout. _localFieldCount is the number
   * of observable fields the subclass tracks.
   */
  protected EmptyStateNoNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton retry, ImageView stateIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retry = retry;
    this.stateIv = stateIv;
  }

  @NonNull
  public static EmptyStateNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    // Otherwise root only supplies layout params.
    return ViewDataBinding.<EmptyStateNoNetworkBinding>inflateInternal(inflater, R.layout.empty_state_no_network, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyStateNoNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateNoNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the inflated root gets no layout params from a parent.
    return ViewDataBinding.<EmptyStateNoNetworkBinding>inflateInternal(inflater, R.layout.empty_state_no_network, null, false, component);
  }

  public static EmptyStateNoNetworkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyStateNoNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from empty_state_no_network, which is the
    // layout id passed here.
    return (EmptyStateNoNetworkBinding) bind(component, view, R.layout.empty_state_no_network);
  }
}
