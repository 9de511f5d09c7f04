/*
 * Gives typed access to the recycler_view_pagination_loader layout in two ways: the inflate
 * overloads build the view tree and its binding together, and the bind overloads wrap a tree that
 * was already inflated. Each overload without a component argument fetches DataBindingUtil's
 * default component and forwards to its deprecated counterpart. All paths therefore end in
 * inflateInternal or the inherited bind with this one layout id. No view fields are declared, so
 * callers reach the layout only through getRoot().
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

public abstract class RecyclerViewPaginationLoaderBinding extends ViewDataBinding {
  protected RecyclerViewPaginationLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RecyclerViewPaginationLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewPaginationLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the new tree is added to root; with false, root, if given, only
    // supplies layout parameters for the top view.
    return ViewDataBinding.<RecyclerViewPaginationLoaderBinding>inflateInternal(inflater, R.layout.recycler_view_pagination_loader, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewPaginationLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewPaginationLoaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the tree detached, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<RecyclerViewPaginationLoaderBinding>inflateInternal(inflater, R.layout.recycler_view_pagination_loader, null, false, component);
  }

  public static RecyclerViewPaginationLoaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewPaginationLoaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from recycler_view_pagination_loader.
    return (RecyclerViewPaginationLoaderBinding) bind(component, view, R.layout.recycler_view_pagination_loader);
  }
}
