/*
 * Abstract binding for the toolbar_default layout that exposes no view fields. The inflate
 * overloads create the layout through ViewDataBinding.inflateInternal, and the bind overloads wrap
 * a view that is already inflated. The overloads without a component use DataBindingUtil's default
 * component, and concrete subclasses call the protected constructor.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ToolbarDefaultBinding extends ViewDataBinding {
  /**
   * The constructor only forwards the component, the root and the local field count, because the
   * layout has no named views to store.
   */
  protected ToolbarDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot chooses between adding the view to root and using root only for layout
    // parameters.
    return ViewDataBinding.<ToolbarDefaultBinding>inflateInternal(inflater, R.layout.toolbar_default, root, attachToRoot, component);
  }

  @NonNull
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The toolbar is inflated with no parent and is not attached.
    return ViewDataBinding.<ToolbarDefaultBinding>inflateInternal(inflater, R.layout.toolbar_default, null, false, component);
  }

  public static ToolbarDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from toolbar_default.
    return (ToolbarDefaultBinding) bind(component, view, R.layout.toolbar_default);
  }
}
