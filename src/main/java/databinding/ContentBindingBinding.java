/*
 * Binds the content_binding layout to an object that exposes no views and takes no variables. Each
 * static entry point ends in one of two library calls: inflateInternal to create new views, or the
 * ViewDataBinding bind to wrap an existing view. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the ones that take it.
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

public abstract class ContentBindingBinding extends ViewDataBinding {
  protected ContentBindingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; either way the returned binding
   * owns the newly inflated view.
   */
  @NonNull
  public static ContentBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ContentBindingBinding>inflateInternal(inflater, R.layout.content_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ContentBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the layout's root parameters are not resolved against any
   * container.
   */
  @NonNull
  @Deprecated
  public static ContentBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContentBindingBinding>inflateInternal(inflater, R.layout.content_binding, null, false, component);
  }

  public static ContentBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast only holds if the view was inflated from content_binding, because the binding is
   * looked up by that layout id.
   */
  @Deprecated
  public static ContentBindingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentBindingBinding) bind(component, view, R.layout.content_binding);
  }
}
