/*
 * Binds the fragment_live_panel layout and exposes its one ComposeView as a field, which the
 * concrete subclass fills from the inflated view tree. Every inflate and bind overload ends in a
 * ViewDataBinding helper keyed by R.layout.fragment_live_panel, and the overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class LivePanelBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; whoever builds the binding must pass the view found under
   * R.id.cgEntryPointComposeView.
   */
  @NonNull
  public final ComposeView cgEntryPointComposeView;

  protected LivePanelBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView cgEntryPointComposeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cgEntryPointComposeView = cgEntryPointComposeView;
  }

  @NonNull
  public static LivePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LivePanelBinding>inflateInternal(inflater, R.layout.fragment_live_panel, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent and must be added to a container by the caller.
   */
  @NonNull
  public static LivePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LivePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LivePanelBinding>inflateInternal(inflater, R.layout.fragment_live_panel, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_live_panel instead of inflating a new one.
   */
  public static LivePanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LivePanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (LivePanelBinding) bind(component, view, R.layout.fragment_live_panel);
  }
}
