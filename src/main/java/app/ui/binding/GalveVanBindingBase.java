/*
 * Abstract binding for R.layout.study_tab_search_fragment that exposes the screen's seven parts as
 * public final fields. These are a network-state view, the no-data and search-toolbar bindings, a
 * results ConstraintLayout, a loading FrameLayout, a TabLayout and a ViewPager2. A subclass
 * supplies them through the protected constructor, and three accessors return some of them under
 * names that describe their roles. The static inflate and bind overloads all resolve to this one
 * layout and fill in the default component when the caller gives none.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public abstract class GalveVanBindingBase extends ViewDataBinding {
  @NonNull
  public final View includeNetworkStates;

  @NonNull
  public final NoDataAvailableBinding noDataAvailable;

  @NonNull
  public final ConstraintLayout resultsContainer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SearchToolbarBinding searchToolbar;

  protected GalveVanBindingBase(Object _bindingComponent, View _root, int _localFieldCount, View includeNetworkStates, NoDataAvailableBinding noDataAvailable, ConstraintLayout resultsContainer, FrameLayout frameLayout, TabLayout tabLayout, ViewPager2 viewPager, SearchToolbarBinding searchToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeNetworkStates = includeNetworkStates;
    this.noDataAvailable = noDataAvailable;
    this.resultsContainer = resultsContainer;
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.searchToolbar = searchToolbar;
  }

  @NonNull
  public SearchToolbarBinding getSearchBar() {
    return searchToolbar;
  }

  @NonNull
  public FrameLayout getLoadingContainer() {
    return frameLayout;
  }

  @NonNull
  public NoDataAvailableBinding getEmptyState() {
    return noDataAvailable;
  }

  @NonNull
  public static GalveVanBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalveVanBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GalveVanBindingBase>inflateInternal(inflater, R.layout.study_tab_search_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static GalveVanBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GalveVanBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and does not attach, so the caller must add the returned root to a view
    // group.
    return ViewDataBinding.<GalveVanBindingBase>inflateInternal(inflater, R.layout.study_tab_search_fragment, null, false, component);
  }

  public static GalveVanBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GalveVanBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (GalveVanBindingBase) bind(component, view, R.layout.study_tab_search_fragment);
  }
}
