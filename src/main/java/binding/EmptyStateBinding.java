/*
 * Binds the empty_state_binding layout and exposes its only looked-up view, emptyStateAction, as a
 * final View. That field has the plain View type, so it supports clicks and visibility directly.
 * The static inflate and bind overloads without a component pass DataBindingUtil's default
 * component to the deprecated ones, which call ViewDataBinding to inflate the layout or find an
 * existing binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class EmptyStateBinding extends ViewDataBinding {
  @NonNull
  public final View emptyStateAction;

  /**
   * The view is stored once, and subclasses supply it from the inflated layout.
   */
  protected EmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount, View emptyStateAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateAction = emptyStateAction;
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates under root and attaches the view only if attachToRoot is true.
    return ViewDataBinding.<EmptyStateBinding>inflateInternal(inflater, R.layout.empty_state_binding, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is returned detached.
    return ViewDataBinding.<EmptyStateBinding>inflateInternal(inflater, R.layout.empty_state_binding, null, false, component);
  }

  public static EmptyStateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyStateBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the binding already attached to view, or builds a new one. The cast expects view to
    // be the root of empty_state_binding.
    return (EmptyStateBinding) bind(component, view, R.layout.empty_state_binding);
  }
}
