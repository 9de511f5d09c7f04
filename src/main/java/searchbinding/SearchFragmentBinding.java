/*
 * Declares the typed binding for search_fragment. It exposes direct views and four nested bindings
 * for included layouts: the empty state, the search tabs, the searching layout and the toolbar.
 * The nested bindings reach their own views through their own fields. SearchFragmentBindingImpl
 * places every field and propagates invalidation, pending checks, lifecycle owner and execution to
 * the four nested bindings. The inflate and bind overloads follow the same default-component
 * forwarding used by the other bindings.
 */
package searchbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EmptyStateContainerBinding emptyStateContainer;

  @NonNull
  public final View layoutNetwork;

  /**
   * A ProgressBar that callers can show while a search is loading.
   */
  @NonNull
  public final ProgressBar searchLoader;

  @NonNull
  public final SearchTabLayoutBinding searchTabLayout;

  /**
   * The RecyclerView for search terms. Its adapter and layout manager are set by callers.
   */
  @NonNull
  public final RecyclerView searchTermList;

  /**
   * The nested binding for the included searching_layout.
   */
  @NonNull
  public final SearchingLayoutBinding searchingLayout;

  /**
   * The nested binding for the included toolbar_searchbinding layout.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvSeeAll;

  /**
   * Arguments are matched by position to the casts in SearchFragmentBindingImpl. Their order must
   * stay aligned with that constructor.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, EmptyStateContainerBinding emptyStateContainer, View layoutNetwork, ProgressBar searchLoader, SearchTabLayoutBinding searchTabLayout, RecyclerView searchTermList, SearchingLayoutBinding searchingLayout, ToolbarBinding toolbar, TextView tvSeeAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateContainer = emptyStateContainer;
    this.layoutNetwork = layoutNetwork;
    this.searchLoader = searchLoader;
    this.searchTabLayout = searchTabLayout;
    this.searchTermList = searchTermList;
    this.searchingLayout = searchingLayout;
    this.toolbar = toolbar;
    this.tvSeeAll = tvSeeAll;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates search_fragment under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attachToRoot return a detached root.
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.search_fragment, null, false, component);
  }

  public static SearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base-class result for this layout id to SearchFragmentBinding.
    return (SearchFragmentBinding) bind(component, view, R.layout.search_fragment);
  }
}
