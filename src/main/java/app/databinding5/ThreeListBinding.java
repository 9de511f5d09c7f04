/*
 * Holds the views of a screen with several RecyclerViews, separators, a progress bar and a header
 * area. includedHeader is a FrameLayout. secondListTitle is the binding of an included layout, of
 * type ListHeaderBinding, whose views sit one level down.
 */
package app.databinding5;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ThreeListBinding extends ViewDataBinding {

    public final RecyclerView rvDasboardList;

    /**
     * firstSeparator, secondSeparator and cardDivider are plain Views.
     */
    public final View firstSeparator;

    public final FrameLayout includedHeader;

    public final RecyclerView rvDashboard;

    public final ListHeaderBinding secondListTitle;

    public final View secondSeparator;

    public final RecyclerView thirdList;

    public final View cardDivider;

    public final ProgressBar progressBar;

    public final RecyclerView subjectwiseTabs;

    /**
     * Arguments follow field order. Four of them are RecyclerViews, so only position decides which
     * list each field gets, and a swap would still compile.
     */
    protected ThreeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvDasboardList
        , View firstSeparator
        , FrameLayout includedHeader
        , RecyclerView rvDashboard
        , ListHeaderBinding secondListTitle
        , View secondSeparator
        , RecyclerView thirdList
        , View cardDivider
        , ProgressBar progressBar
        , RecyclerView subjectwiseTabs) {
        super(_bindingComponent, _root, _localFieldCount );
        this.rvDasboardList = rvDasboardList;
        this.firstSeparator = firstSeparator;
        this.includedHeader = includedHeader;
        this.rvDashboard = rvDashboard;
        this.secondListTitle = secondListTitle;
        this.secondSeparator = secondSeparator;
        this.thirdList = thirdList;
        this.cardDivider = cardDivider;
        this.progressBar = progressBar;
        this.subjectwiseTabs = subjectwiseTabs;
    }

}
