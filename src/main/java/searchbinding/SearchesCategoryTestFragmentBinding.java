/*
 * Gives typed access to the category test search screen: two FrameLayout containers, a tab strip
 * and a ViewPager2, stored once by the constructor. Every inflate and bind path resolves to the
 * searches_category_test_fragment resource. The overloads without a component add
 * DataBindingUtil's default component and pass through to the deprecated ones that take it.
 */
package searchbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public abstract class SearchesCategoryTestFragmentBinding extends ViewDataBinding {
  /**
   * Each of these ids must exist in the layout for its field to be filled, because the Impl class
   * casts every field from a fixed slot of the mapped array.
   */
  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected SearchesCategoryTestFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout searchContainer, FrameLayout statusContainer, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchContainer = searchContainer;
    this.statusContainer = statusContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static SearchesCategoryTestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated root is added to the given parent; the returned binding
    // holds the same views either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchesCategoryTestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SearchesCategoryTestFragmentBinding>inflateInternal(inflater, R.layout.searches_category_test_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchesCategoryTestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchesCategoryTestFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SearchesCategoryTestFragmentBinding>inflateInternal(inflater, R.layout.searches_category_test_fragment, null, false, component);
  }

  public static SearchesCategoryTestFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchesCategoryTestFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class the library builds for the view, and the cast relies
    // on the view coming from this layout.
    return (SearchesCategoryTestFragmentBinding) bind(component, view, R.layout.searches_category_test_fragment);
  }
}
