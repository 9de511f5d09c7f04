/*
 * Abstract binding for the loading_items layout that exposes one nested binding, emptyStateLayout,
 * and provides static factories for it. The inflate overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those call
 * ViewDataBinding.inflateInternal with R.layout.loading_items. The bind overloads wrap a view that
 * is already inflated and cast the base class result to this type.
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

public abstract class LoadingItemsBinding extends ViewDataBinding {
  @NonNull
  public final binding.EmptyStateBinding emptyStateLayout;

  /**
   * _localFieldCount goes to the base class, which sizes its observer slots from it.
   * emptyStateLayout is stored once and cannot be replaced afterwards.
   */
  protected LoadingItemsBinding(Object _bindingComponent, View _root, int _localFieldCount, binding.EmptyStateBinding emptyStateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateLayout = emptyStateLayout;
  }

  @NonNull
  public static LoadingItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LoadingItemsBinding>inflateInternal(inflater, R.layout.loading_items, root, attachToRoot, component);
  }

  @NonNull
  public static LoadingItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoadingItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must add the returned root view to
    // a container itself.
    return ViewDataBinding.<LoadingItemsBinding>inflateInternal(inflater, R.layout.loading_items, null, false, component);
  }

  public static LoadingItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoadingItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the result is
    // cast to this type.
    return (LoadingItemsBinding) bind(component, view, R.layout.loading_items);
  }
}
