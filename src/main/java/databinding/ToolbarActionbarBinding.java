/*
 * Gives typed access to the action bar toolbar layout: a back button and the included
 * toolbar_texts layout, which is exposed as its own ToolbarTextsBinding. The constructor stores
 * what a subclass passes in. The static inflate and bind overloads all call ViewDataBinding with
 * the toolbar_actionbar layout id, and the short forms supply DataBindingUtil's default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class ToolbarActionbarBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  /**
   * The included layout's menu button and search view are reached through this field, not through
   * fields of this class.
   */
  @NonNull
  public final ToolbarTextsBinding toolbarTexts;

  protected ToolbarActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton backButton, ToolbarTextsBinding toolbarTexts) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.toolbarTexts = toolbarTexts;
  }

  @NonNull
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing attachToRoot true adds the new view to root as well as returning its binding.
    return ViewDataBinding.<ToolbarActionbarBinding>inflateInternal(inflater, R.layout.toolbar_actionbar, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarActionbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolbarActionbarBinding>inflateInternal(inflater, R.layout.toolbar_actionbar, null, false, component);
  }

  public static ToolbarActionbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarActionbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the binding found for the view is a ToolbarActionbarBinding;
    // otherwise a ClassCastException is thrown.
    return (ToolbarActionbarBinding) bind(component, view, R.layout.toolbar_actionbar);
  }
}
