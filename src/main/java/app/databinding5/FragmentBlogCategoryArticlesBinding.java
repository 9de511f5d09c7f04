/*
 * Holds the views of the fragment_blog_category_articles layout and provides the static inflate
 * and bind entry points for it. Alongside a RecyclerView and a SwipeRefreshLayout, it keeps
 * toolbarFollow, which is a binding object rather than a view, so the toolbar's own views are
 * reached through that object. Every overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_blog_category_articles. Overloads without a
 * component use the default one.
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

public abstract class FragmentBlogCategoryArticlesBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Typed as ToolbarFollowBinding, not as a view. Callers go through this object to reach the
   * views it holds.
   */
  @NonNull
  public final ToolbarFollowBinding toolbarFollow;

  /**
   * Stores the three arguments unchanged. The subclass passes the views and the nested binding in
   * this order.
   */
  protected FragmentBlogCategoryArticlesBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, ToolbarFollowBinding toolbarFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarFollow = toolbarFollow;
  }

  @NonNull
  public static FragmentBlogCategoryArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that fills in DataBindingUtil.getDefaultComponent() and forwards to the overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlogCategoryArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // later.
    return ViewDataBinding.<FragmentBlogCategoryArticlesBinding>inflateInternal(inflater, R.layout.fragment_blog_category_articles, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBlogCategoryArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflation with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBlogCategoryArticlesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentBlogCategoryArticlesBinding>inflateInternal(inflater, R.layout.fragment_blog_category_articles, null, false, component);
  }

  public static FragmentBlogCategoryArticlesBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBlogCategoryArticlesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_blog_category_articles layout. The returned binding
    // is cast to this abstract type.
    return (FragmentBlogCategoryArticlesBinding) bind(component, view, R.layout.fragment_blog_category_articles);
  }
}
