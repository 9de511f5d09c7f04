/*
 * Gives typed access to the search tab layout: a tab strip, a ViewPager2 and the binding of an
 * included button layout, each set once by the constructor. Every static inflate and bind path
 * resolves to the search_tab_layout resource. The overloads without a component fill in
 * DataBindingUtil's default component and forward to the deprecated overloads that take one.
 */
package searchbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public abstract class SearchTabLayoutBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included layout, not a view, so the button inside it is reached
   * through that binding's own fields.
   */
  @NonNull
  public final SearchMasterclassBtnLayoutBinding searchMasterclassBtnLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected SearchTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, SearchMasterclassBtnLayoutBinding searchMasterclassBtnLayout, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchMasterclassBtnLayout = searchMasterclassBtnLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static SearchTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SearchTabLayoutBinding>inflateInternal(inflater, R.layout.search_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToRoot false, so the caller must add the
    // returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchTabLayoutBinding>inflateInternal(inflater, R.layout.search_tab_layout, null, false, component);
  }

  public static SearchTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build, and the cast relies on the
    // view having come from search_tab_layout.
    return (SearchTabLayoutBinding) bind(component, view, R.layout.search_tab_layout);
  }
}
