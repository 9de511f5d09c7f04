/*
 * Base binding for a layout with a loading view, a FrameLayout, a TabLayout and a ViewPager2. A
 * subclass finds the four views and passes them in. This constructor stores them in the public
 * fields that callers use to reach the views, after the library base is initialised.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class GalraVelBinding extends ViewDataBinding {

    @NonNull
    public final View loadingItems;
    @NonNull
    public final FrameLayout purchasedContainer;
    @NonNull
    public final TabLayout purchasedTabs;
    @NonNull
    public final ViewPager2 purchasedPager;

    protected GalraVelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View loadingItems
            , FrameLayout purchasedContainer
            , TabLayout purchasedTabs
            , ViewPager2 purchasedPager
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingItems = loadingItems;
        this.purchasedContainer = purchasedContainer;
        this.purchasedTabs = purchasedTabs;
        this.purchasedPager = purchasedPager;
    }

}
