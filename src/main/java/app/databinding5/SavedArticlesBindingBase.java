/*
 * Declares the three views of the fragment_saved_articles layout that callers use directly,
 * together with static factories that produce a binding for that layout. The inflate overloads
 * build a new tree, and the bind overloads wrap one that is already inflated. Overloads without a
 * component argument supply DataBindingUtil's default and forward to the deprecated variants.
 * Those all pass R.layout.fragment_saved_articles to inflateInternal or the inherited bind.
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

public abstract class SavedArticlesBindingBase extends ViewDataBinding {
  @NonNull
  public final View emptyStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The three views are final and set only here, from slots filled in by the subclass.
   */
  protected SavedArticlesBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View emptyStateView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static SavedArticlesBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedArticlesBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SavedArticlesBindingBase>inflateInternal(inflater, R.layout.fragment_saved_articles, root, attachToRoot, component);
  }

  @NonNull
  public static SavedArticlesBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SavedArticlesBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the caller attaches getRoot() itself.
    return ViewDataBinding.<SavedArticlesBindingBase>inflateInternal(inflater, R.layout.fragment_saved_articles, null, false, component);
  }

  public static SavedArticlesBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SavedArticlesBindingBase bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_saved_articles.
    return (SavedArticlesBindingBase) bind(component, view, R.layout.fragment_saved_articles);
  }
}
