/*
 * Binds a video detail layout through the same slot tables, casts and child handling as
 * VelviRaFragmentBinding, and both classes extend VideoDetailBinding, whose constructor sets the
 * argument order. Views and included bindings from slots 1 to 27 of a 29-slot array go to the
 * parent, eight included layouts become contained bindings, and slot 28 is read only to clear its
 * tag. Invalidation, pending checks, lifecycle owner and the binding pass each handle this
 * binding's own flag first, then walk the children in a fixed order.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.base.AspectRatioImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class VelviRaFragmentLandBinding extends VideoDetailBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Sized to match the 29-slot array that mapBindings fills in the constructor.
    sIncludes = new ViewDataBinding.IncludedLayouts(29);
    // The buy and enroll bars (slots 2, 4) sit under the root, below the scrolled LinearLayout (slot 28) that holds the other includes.
    sIncludes.setIncludes(0, new String[] {"course_selling_buy_course_item", "course_selling_enroll_now_item"}, new int[] {2, 4}, new int[] {R.layout.course_selling_buy_course_item, R.layout.course_selling_enroll_now_item});
    // Each slot number is where that include's binding is stored. For example, course_selling_tabs
    // goes to bindings[24], which the constructor casts to CourseSellingTabsBinding.
    sIncludes.setIncludes(28, new String[] {"bottom_sheet", "video_content", "course_selling_tabs", "course_selling_top_title", "course_selling_dcp_tabs", "course_selling_bottom_layout"}, new int[] {6, 11, 24, 25, 26, 27}, new int[] {R.layout.bottom_sheet, R.layout.video_content, R.layout.course_selling_tabs, R.layout.course_selling_top_title, R.layout.course_selling_dcp_tabs, R.layout.course_selling_bottom_layout});
    // Plain views found by id. Slots taken by includes are not listed here, and slot 0 is always
    // the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.commentsRv, 3);
    sViewsWithIds.put(R.id.fragment_container, 5);
    sViewsWithIds.put(R.id.startButton, 7);
    sViewsWithIds.put(R.id.upNextComposeView, 8);
    sViewsWithIds.put(R.id.coordinator, 9);
    sViewsWithIds.put(R.id.thumbnailIV, 10);
    sViewsWithIds.put(R.id.toolbar, 12);
    sViewsWithIds.put(R.id.videoDetailLayout, 13);
    sViewsWithIds.put(R.id.shareImg, 14);
    sViewsWithIds.put(R.id.view, 15);
    sViewsWithIds.put(R.id.youtubePlayerBannerIv, 16);
    sViewsWithIds.put(R.id.youtubePlayerFullscreenFab, 17);
    sViewsWithIds.put(R.id.youtubePlayerView, 18);
    sViewsWithIds.put(R.id.emiLockedComposeView, 19);
    sViewsWithIds.put(R.id.progressView, 20);
    sViewsWithIds.put(R.id.groupTagId, 21);
    sViewsWithIds.put(R.id.fabSupport, 22);
    sViewsWithIds.put(R.id.skillCourseImage, 23);
  }

  /**
   * All bits set until the constructor's invalidateAll leaves only 0x1. A finished pass sets it
   * back to zero.
   */
  private long mDirtyFlags = -1;

  public VelviRaFragmentLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  private VelviRaFragmentLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the local field count for the parent. The argument order must match the
    // VideoDetailBinding constructor, and a view of an unexpected type at any slot fails its cast
    // with ClassCastException.
    super(bindingComponent, root, 4
        , (AppBarLayout) bindings[1]
        , (BuyCourseInfoBinding) bindings[2]
        , (RecyclerView) bindings[3]
        , (EnrollNowBinding) bindings[4]
        , (FragmentContainerView) bindings[5]
        , (BottomSheetBinding) bindings[6]
        , (MaterialButton) bindings[7]
        , (ComposeView) bindings[8]
        , (CoordinatorLayout) bindings[9]
        , (ImageView) bindings[10]
        , (VideoContentBinding) bindings[11]
        , (Toolbar) bindings[12]
        , (ConstraintLayout) bindings[13]
        , (ImageView) bindings[14]
        , (View) bindings[15]
        , (AspectRatioImageView) bindings[16]
        , (FloatingActionButton) bindings[17]
        , (YouTubePlayerView) bindings[18]
        , (ComposeView) bindings[19]
        , (ProgressBar) bindings[20]
        , (TextView) bindings[21]
        , (FloatingActionButton) bindings[22]
        , (ImageView) bindings[23]
        , (CourseSellingTabsBinding) bindings[24]
        , (CourseSellingTopTitleBinding) bindings[25]
        , (CourseSellingDcpTabsBinding) bindings[26]
        , (CourseSellingBottomLayoutBinding) bindings[27]);
    // Contained children forward their rebind requests to this binding. They are linked before
    // invalidateAll so that the child invalidations it triggers are routed this way.
    setContainedBinding(this.appbarContent);
    setContainedBinding(this.enrollSection);
    setContainedBinding(this.includeComments);
    setContainedBinding(this.videoContent);
    setContainedBinding(this.tabsContainer);
    setContainedBinding(this.topTitle);
    setContainedBinding(this.dcp);
    setContainedBinding(this.bottomLayout);
    ((View) bindings[28]).setTag(null);
    // Stores this binding on the root, so the library can return it instead of building a second
    // binding for the same view tree.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Marks every child dirty before scheduling the rebind, so the next pass refreshes the whole
    // tree at once.
    appbarContent.invalidateAll();
    enrollSection.invalidateAll();
    includeComments.invalidateAll();
    videoContent.invalidateAll();
    tabsContainer.invalidateAll();
    topTitle.invalidateAll();
    dcp.invalidateAll();
    bottomLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // True if this binding or any of the eight children still has work, checking the children in a
    // fixed order and stopping at the first hit.
    if (appbarContent.hasPendingBindings()) {
      return true;
    }
    if (enrollSection.hasPendingBindings()) {
      return true;
    }
    if (includeComments.hasPendingBindings()) {
      return true;
    }
    if (videoContent.hasPendingBindings()) {
      return true;
    }
    if (tabsContainer.hasPendingBindings()) {
      return true;
    }
    if (topTitle.hasPendingBindings()) {
      return true;
    }
    if (dcp.hasPendingBindings()) {
      return true;
    }
    if (bottomLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is set here first and then on each child in turn, so observation in all included
    // layouts follows one lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    appbarContent.setLifecycleOwner(lifecycleOwner);
    enrollSection.setLifecycleOwner(lifecycleOwner);
    includeComments.setLifecycleOwner(lifecycleOwner);
    videoContent.setLifecycleOwner(lifecycleOwner);
    tabsContainer.setLifecycleOwner(lifecycleOwner);
    topTitle.setLifecycleOwner(lifecycleOwner);
    dcp.setLifecycleOwner(lifecycleOwner);
    bottomLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // This binding has nothing of its own to update beyond its flag, so the pass consists of
    // running each child's bindings immediately.
    executeBindingsOn(appbarContent);
    executeBindingsOn(enrollSection);
    executeBindingsOn(includeComments);
    executeBindingsOn(videoContent);
    executeBindingsOn(tabsContainer);
    executeBindingsOn(topTitle);
    executeBindingsOn(dcp);
    executeBindingsOn(bottomLayout);
  }
}
