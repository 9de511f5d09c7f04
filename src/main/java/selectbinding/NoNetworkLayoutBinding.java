/*
 * Typed handle to the no_network_layout_selectbinding layout, exposing an error container and a
 * retry button that a concrete subclass passes to the protected constructor. The inflate overloads
 * build the layout through the data binding library, and bind maps an existing tree. Overloads
 * without a component use the default DataBindingComponent. The career program binding includes
 * one of these as noNetworkLayout.
 */
package selectbinding;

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

public abstract class NoNetworkLayoutBinding extends ViewDataBinding {
  /**
   * Container view of the no-network state.
   */
  @NonNull
  public final FrameLayout errorContainer;

  /**
   * No click handler is set on it in this class.
   */
  @NonNull
  public final MaterialButton retryButton;

  /**
   * Views are stored as passed; the subclass decides how they are found.
   */
  protected NoNetworkLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout errorContainer, MaterialButton retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorContainer = errorContainer;
    this.retryButton = retryButton;
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Both parent-taking forms end here: root gives layout params, and attachToRoot decides
    // whether the tree is added to it.
    return ViewDataBinding.<NoNetworkLayoutBinding>inflateInternal(inflater, R.layout.no_network_layout_selectbinding, root, attachToRoot, component);
  }

  @NonNull
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root is detached.
    return ViewDataBinding.<NoNetworkLayoutBinding>inflateInternal(inflater, R.layout.no_network_layout_selectbinding, null, false, component);
  }

  public static NoNetworkLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoNetworkLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast to this abstract type; the library supplies the concrete instance.
    return (NoNetworkLayoutBinding) bind(component, view, R.layout.no_network_layout_selectbinding);
  }
}
