/*
 * Declares a tab strip and a ViewPager2 as public final fields, set once by a concrete binding;
 * HomeScreenBinding holds one of these as a nested binding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding2 extends ViewDataBinding {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    protected TabPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TabLayout tabLayout
            , ViewPager2 viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /** The tab strip, as the tab pager screens name it. */
    public TabLayout getTabs() {
        // Returns the field itself, so changes made through either name act on one view.
        return tabLayout;
    }
}
