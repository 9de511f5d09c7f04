/*
 * Gives typed access to the four views of the toolbar_bindings layout and the ways to obtain a
 * binding for it: inflating the layout afresh or binding a view that already holds it. Each
 * inflate or bind overload without a component argument forwards to the matching overload with
 * DataBindingUtil's default component. That overload then passes the layout id to ViewDataBinding.
 * This abstract class holds only the view references; ToolbarBindingImpl keeps the binding state.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton drawerButton;

  @NonNull
  public final MaterialButton languageButton;

  @NonNull
  public final TextView titleTv;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the four views are stored once as final
   * fields and are marked non-null, so they must be resolved before this constructor runs.
   */
  protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton backButton, MaterialButton drawerButton, MaterialButton languageButton, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.drawerButton = drawerButton;
    this.languageButton = languageButton;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot true, the inflated toolbar is added to root, as
    // LayoutInflater does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar_bindings, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the toolbar detached and without parent layout
    // params.
    return ViewDataBinding.<ToolbarBinding>inflateInternal(inflater, R.layout.toolbar_bindings, null, false, component);
  }

  public static ToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this view belongs to toolbar_bindings.
    return (ToolbarBinding) bind(component, view, R.layout.toolbar_bindings);
  }
}
