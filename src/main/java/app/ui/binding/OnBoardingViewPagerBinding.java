/*
 * Abstract holder for an onboarding screen's close icon, TabLayout and ViewPager2, which the
 * constructor stores from views a subclass resolves. The two getters return the same objects as
 * the fields, so callers can use either.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class OnBoardingViewPagerBinding extends ViewDataBinding {
  public final ImageView closeIv;

  public final TabLayout onBoardingTab;

  public final ViewPager2 onBoardingViewPager;

  protected OnBoardingViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, TabLayout onBoardingTab, ViewPager2 onBoardingViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.onBoardingTab = onBoardingTab;
    this.onBoardingViewPager = onBoardingViewPager;
  }

  /**
   * Alias getter for onBoardingTab; both refer to one view.
   */
  public com.google.android.material.tabs.TabLayout getTabLayout() {
    return onBoardingTab;
  }

  /**
   * Alias getter for onBoardingViewPager; both refer to one view.
   */
  public androidx.viewpager2.widget.ViewPager2 getViewPager() {
    return onBoardingViewPager;
  }
}
