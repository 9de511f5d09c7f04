/*
 * Declares the typed view handles for the doubts home screen. These cover an app bar and toolbar,
 * a credit status row and its text, a filter icon, tabs over a pager inside a pull-to-refresh
 * container, and the nested binding of an ask-your-doubt layout. The subclass passes these into
 * the constructor, which stores them in final fields that callers read directly.
 */
package app.doubt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class DoubtsHomeBinding extends ViewDataBinding {
    /**
     * Parameters are filled by position from the subclass's bindings array, so their order must
     * match its super call.
     */
    protected DoubtsHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , LinearLayout creditStatusLayout
        , TextView creditStatusText
        , TabLayout doubtsTabs
        , ViewPager2 doubtsViewPager
        , ImageView filterIcon
        , CoordinatorLayout coordinator
        , SwipeRefreshLayout pullToRefresh
        , Toolbar toolbar
        , AskYourDoubtLayoutBinding askDoubtLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.creditStatusLayout = creditStatusLayout;
        this.creditStatusText = creditStatusText;
        this.doubtsTabs = doubtsTabs;
        this.doubtsViewPager = doubtsViewPager;
        this.filterIcon = filterIcon;
        this.coordinator = coordinator;
        this.pullToRefresh = pullToRefresh;
        this.toolbar = toolbar;
        this.askDoubtLayout = askDoubtLayout;
    }

    public final AppBarLayout appBar;

    public final LinearLayout creditStatusLayout;

    public final TextView creditStatusText;

    public final TabLayout doubtsTabs;

    public final ViewPager2 doubtsViewPager;

    public final ImageView filterIcon;

    public final CoordinatorLayout coordinator;

    public final SwipeRefreshLayout pullToRefresh;

    public final Toolbar toolbar;

    /**
     * Binding for the included layout; the subclass invalidates and rebinds it together with this
     * binding.
     */
    public final AskYourDoubtLayoutBinding askDoubtLayout;

  /**
   * Returns the same object as creditStatusLayout; both names reach one view.
   */
  public android.widget.LinearLayout getUserLayoutInclude() {
    return creditStatusLayout;
  }
}
