/*
 * Binds super_search_fragment, the search screen's layout. Five fields are nested bindings of
 * included layouts: the empty, error and no-network states, the toolbar and the searching-for
 * strip. The others are plain views: a FrameLayout results container, a RecyclerView of terms, a
 * TabLayout and a ViewPager2. SuperSearchFragmentBindingImpl fills all nine from its mapped array.
 * The static inflate and bind methods produce instances for this layout id, with the default
 * component where none is passed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;
import searchbinding.ToolbarBinding;

public abstract class SuperSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SuperSearchEmptyStateBinding emptyState;

  @NonNull
  public final ErrorStateBinding errorState;

  @NonNull
  public final NoNetworkStateBinding noNetworkState;

  /**
   * Plain FrameLayout taken from slot 4 of the mapped array.
   */
  @NonNull
  public final FrameLayout resultsContainer;

  /**
   * This ToolbarBinding comes from the searchbinding package, not from the databinding package.
   */
  @NonNull
  public final ToolbarBinding searchBar;

  @NonNull
  public final SearchingForBinding searchingFor;

  /**
   * A RecyclerView found by id superSearchTermRv in slot 7.
   */
  @NonNull
  public final RecyclerView superSearchTermRv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Argument order must match the casts in SuperSearchFragmentBindingImpl, slot 1 through slot 9.
   * Each value is stored without checks.
   */
  protected SuperSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, SuperSearchEmptyStateBinding emptyState, ErrorStateBinding errorState, NoNetworkStateBinding noNetworkState, FrameLayout resultsContainer, ToolbarBinding searchBar, SearchingForBinding searchingFor, RecyclerView superSearchTermRv, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyState = emptyState;
    this.errorState = errorState;
    this.noNetworkState = noNetworkState;
    this.resultsContainer = resultsContainer;
    this.searchBar = searchBar;
    this.searchingFor = searchingFor;
    this.superSearchTermRv = superSearchTermRv;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static SuperSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflation also creates the included layouts, whose bindings end up in the nested fields.
    return ViewDataBinding.<SuperSearchFragmentBinding>inflateInternal(inflater, R.layout.super_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SuperSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SuperSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root; the caller attaches it and provides its layout params.
    return ViewDataBinding.<SuperSearchFragmentBinding>inflateInternal(inflater, R.layout.super_search_fragment, null, false, component);
  }

  public static SuperSearchFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuperSearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from super_search_fragment, so that its nested bindings can be
    // resolved.
    return (SuperSearchFragmentBinding) bind(component, view, R.layout.super_search_fragment);
  }
}
