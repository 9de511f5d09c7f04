/*
 * Holds the RecyclerView and SwipeRefreshLayout of the fragment_blog_common layout and provides
 * static inflate and bind entry points for that layout. The inflate overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those in turn call
 * ViewDataBinding.inflateInternal with R.layout.fragment_blog_common. Binding an existing view
 * goes through ViewDataBinding.bind with the same id, and the mapper picks the concrete class.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dornerio.tbapp.R;

public abstract class FragmentBlogCommonBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Stores both views as given. _localFieldCount is forwarded to ViewDataBinding untouched.
   */
  protected FragmentBlogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static FragmentBlogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards the parent and the attach flag unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The generic argument on inflateInternal fixes the return type to this class.
    return ViewDataBinding.<FragmentBlogCommonBinding>inflateInternal(inflater, R.layout.fragment_blog_common, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBlogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, ending in an inflate with a null parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlogCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached.
    return ViewDataBinding.<FragmentBlogCommonBinding>inflateInternal(inflater, R.layout.fragment_blog_common, null, false, component);
  }

  public static FragmentBlogCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlogCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_blog_common layout. The result is narrowed
    // by cast.
    return (FragmentBlogCommonBinding) bind(component, view, R.layout.fragment_blog_common);
  }
}
