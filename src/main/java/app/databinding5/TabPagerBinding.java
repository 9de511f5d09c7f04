/*
 * Holds a header view, a TabLayout and a ViewPager2 as final fields, assigned in declaration order
 * by the constructor after ViewDataBinding is initialised.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

    public final View headerView;

    public final TabLayout tabs;

    public final ViewPager2 viewPager;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View headerView
        , TabLayout tabs
        , ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount );
        this.headerView = headerView;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

}
