/*
 * Abstract binding exposing seven views and five nested bindings of included layouts as public
 * final fields, each assigned once by the constructor from arguments a subclass resolves. The
 * views are three ConstraintLayouts, a shimmer container, loader and empty placeholders, and a
 * RecyclerView. The nested bindings give callers access to the views inside the included layouts.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class PurchasedDashboardBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ShimmerFrameLayout shimmerLayout;
    @NonNull
    public final View loaderView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final PlainBinding shimmerBinding;
    @NonNull
    public final TeacherNotesBinding liveClassBinding;
    @NonNull
    public final NextActivitySuperBinding nextActivityBinding;
    @NonNull
    public final NotesCardBinding bottomStickyBinding;
    @NonNull
    public final RecyclerView parentRecyclerView;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ConstraintLayout bottomLiveLayout;

  /**
   * This nested binding's type comes from the app.databinding5 package, and it is passed as the
   * last constructor argument, after the views.
   */
  @NonNull
  public final app.databinding5.NextActivityContainerBinding masterclassSticky;

    /**
     * emptyView precedes loaderView here, although the fields are declared the other way round;
     * both are plain Views, so a swap still compiles.
     */
    protected PurchasedDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout headerLayout
        , ShimmerFrameLayout shimmerLayout
        , View emptyView
        , View loaderView
        , PlainBinding shimmerBinding
        , TeacherNotesBinding liveClassBinding
        , NextActivitySuperBinding nextActivityBinding
        , NotesCardBinding bottomStickyBinding
        , RecyclerView parentRecyclerView
        , ConstraintLayout bottomLayout
        , ConstraintLayout bottomLiveLayout
    , app.databinding5.NextActivityContainerBinding masterclassSticky) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.shimmerLayout = shimmerLayout;
        this.loaderView = loaderView;
        this.emptyView = emptyView;
        this.shimmerBinding = shimmerBinding;
        this.liveClassBinding = liveClassBinding;
        this.nextActivityBinding = nextActivityBinding;
        this.bottomStickyBinding = bottomStickyBinding;
        this.parentRecyclerView = parentRecyclerView;
        this.bottomLayout = bottomLayout;
        this.bottomLiveLayout = bottomLiveLayout;
    this.masterclassSticky = masterclassSticky;
    }

}
