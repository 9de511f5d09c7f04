/*
 * Holds the three views of a banner layout, a RecyclerView, a NestedScrollableHost and the root
 * ConstraintLayout, as public final references that a subclass supplies once through the
 * constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class BannerHostBinding extends ViewDataBinding {

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observed fields it
     * tracks.
     */
    protected BannerHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView bannerRecycler, NestedScrollableHost nestedHost,
            ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerRecycler = bannerRecycler;
        this.nestedHost = nestedHost;
        this.rootLayout = rootLayout;
    }

    public final RecyclerView bannerRecycler;
    public final NestedScrollableHost nestedHost;
    public final ConstraintLayout rootLayout;

}
