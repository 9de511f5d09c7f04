/*
 * Abstract holder for a TabLayout, a ViewPager2 and a plain View, which the constructor stores
 * from views a subclass resolves.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  public final TabLayout tabLayout;

  public final View view23;

  public final ViewPager2 viewPager;

  /**
   * view23 is the last parameter but is declared between the tab and pager fields.
   */
  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager2 viewPager, View view23) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.view23 = view23;
    this.viewPager = viewPager;
  }
}
