/*
 * Abstract binding exposing ten members as public final fields: three RecyclerViews, a card, a
 * shimmer container, a scroll host, three plain placeholder views and one nested binding. A
 * subclass resolves each one and passes them in a fixed positional order to the constructor, which
 * assigns every field exactly once.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.libs.utils.NestedScrollableHost;

public abstract class CourseListBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView courseRecyclerView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView enrollCourseRecyclerView;
    @NonNull
    public final View filterBlurView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView filterRv;
    @NonNull
    public final View includeLoader;
    /**
     * This is the binding of a layout included inside shimmerLayout, not a view; the subclass
     * registers it as a contained child so its rebinds follow this binding.
     */
    @NonNull
    public final EmptyBaseBinding dalteViaShimmer;
    @NonNull
    public final NestedScrollableHost rvHost;
    @NonNull
    public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

    /**
     * Arguments are positional, and the three RecyclerView and three plain View parameters share
     * types, so swapping two of them still compiles but binds the wrong views.
     */
    protected CourseListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , androidx.recyclerview.widget.RecyclerView courseRecyclerView
        , View emptyView
        , androidx.recyclerview.widget.RecyclerView enrollCourseRecyclerView
        , View filterBlurView
        , androidx.recyclerview.widget.RecyclerView filterRv
        , View includeLoader
        , EmptyBaseBinding dalteViaShimmer
        , NestedScrollableHost rvHost
        , com.facebook.shimmer.ShimmerFrameLayout shimmerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.courseRecyclerView = courseRecyclerView;
        this.emptyView = emptyView;
        this.enrollCourseRecyclerView = enrollCourseRecyclerView;
        this.filterBlurView = filterBlurView;
        this.filterRv = filterRv;
        this.includeLoader = includeLoader;
        this.dalteViaShimmer = dalteViaShimmer;
        this.rvHost = rvHost;
        this.shimmerLayout = shimmerLayout;
    }

}
