/*
 * Binds the empty_state_layout_databinding5 layout and exposes its one button, emptyStateBtn.
 * EmptyStateLayoutBindingImpl provides the concrete binding. Callers reach it through inflate,
 * with or without a parent, or through bind on an existing view. All of these pass this layout id
 * to the data binding library, and the shorter overloads only add the default component first.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class EmptyStateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton emptyStateBtn;

  /**
   * Stores the button found by the subclass. Other views of the layout are only reachable through
   * getRoot.
   */
  protected EmptyStateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton emptyStateBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateBtn = emptyStateBtn;
  }

  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then forwards the parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only provides layout params for the inflated view.
    return ViewDataBinding.<EmptyStateLayoutBinding>inflateInternal(inflater, R.layout.empty_state_layout_databinding5, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyStateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent for layout params.
    return ViewDataBinding.<EmptyStateLayoutBinding>inflateInternal(inflater, R.layout.empty_state_layout_databinding5, null, false, component);
  }

  public static EmptyStateLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyStateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to build the matching binding for a view already inflated
    // from this layout.
    return (EmptyStateLayoutBinding) bind(component, view, R.layout.empty_state_layout_databinding5);
  }
}
