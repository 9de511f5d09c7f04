/*
 * Binds the course screen layout. At construction it walks the inflated view tree once into a
 * 26-slot array, hands each slot to the parent class's fields, and links the seven included
 * layouts as children. It accepts no variables and watches no fields, so its own binding pass only
 * clears its dirty flag. Invalidation, pending-binding checks, the lifecycle owner and binding
 * execution are each forwarded to every included binding, so the whole screen rebinds as one.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import app.databinding6.IncludedSectionBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.base.AspectRatioImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

public class ActivityCourseScreenBinding extends MainActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Twenty-six slots: index 0 is the root, and 1 to 25 are the views and included bindings
    // passed to the parent constructor. The count must equal the one given to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(26);
    // Index 0 means these six layouts are included directly under the root. Each name is paired by
    // position with its slot (3, 4, 15, 19, 20, 25) and its layout, so the three arrays must stay
    // the same length and order. The same layout appears twice (slots 3 and 4, then 19 and 20),
    // which gives two separate child bindings.
    sIncludes.setIncludes(0, new String[] {"valne_tro", "valne_tro", "course_status_databinding5", "included_section", "included_section", "course_second_panel_databinding5"}, new int[] {3, 4, 15, 19, 20, 25}, new int[] {R.layout.valne_tro, R.layout.valne_tro, R.layout.course_status_databinding5, R.layout.included_section, R.layout.included_section, R.layout.course_second_panel_databinding5});
    // The buy sheet sits in contentLayout (tagged binding_2), so that it shows and hides with it.
    sIncludes.setIncludes(2, new String[] {"bottom_sheet_databinding5"}, new int[] {6}, new int[] {R.layout.bottom_sheet_databinding5});
    // Views found by id: mapBindings stores each matched view at its mapped slot. Slot 2 is absent
    // here, so mapBindings can fill it only by tag, and the included slots come from sIncludes
    // instead.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBar, 1);
    sViewsWithIds.put(R.id.bgThumbnail, 5);
    sViewsWithIds.put(R.id.buyCourseDetailImg, 7);
    sViewsWithIds.put(R.id.title_text, 8);
    sViewsWithIds.put(R.id.bottomLayout, 9);
    sViewsWithIds.put(R.id.coursePrice, 10);
    sViewsWithIds.put(R.id.courseTnC, 11);
    sViewsWithIds.put(R.id.divider, 12);
    sViewsWithIds.put(R.id.feedCoordinator, 13);
    sViewsWithIds.put(R.id.tabLayout, 14);
    sViewsWithIds.put(R.id.statesLayout, 16);
    sViewsWithIds.put(R.id.playButtonImg, 17);
    sViewsWithIds.put(R.id.separator, 18);
    sViewsWithIds.put(R.id.video_thumbnail_iv, 21);
    sViewsWithIds.put(R.id.youTubePlayerView, 22);
    sViewsWithIds.put(R.id.action_button, 23);
    sViewsWithIds.put(R.id.view_pager, 24);
  }

  /**
   * Starts at -1 (every bit set), so the binding counts as dirty even before the constructor's
   * invalidateAll sets it to 1. executeBindings resets it to 0, and any non-zero value means a
   * pass is pending.
   */
  private long mDirtyFlags = -1;

  /**
   * mapBindings scans root and returns the 26-slot array that the private constructor unpacks.
   * Entries it cannot match stay null.
   */
  public ActivityCourseScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private ActivityCourseScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the count of observable local fields handed to the base class. The casts rely on
    // each slot holding the type the parameter expects, so shifting a slot here or in the static
    // tables fails with a ClassCastException.
    super(bindingComponent, root, 5
        , (AppBarLayout) bindings[1]
        , (ConstraintLayout) bindings[2]
        , (ValneTroBinding) bindings[3]
        , (ValneTroBinding) bindings[4]
        , (View) bindings[5]
        , (BottomSheetBinding) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (View) bindings[9]
        , (Button) bindings[10]
        , (ConstraintLayout) bindings[11]
        , (View) bindings[12]
        , (CoordinatorLayout) bindings[13]
        , (TabLayout) bindings[14]
        , (CourseStatusBinding) bindings[15]
        , (ConstraintLayout) bindings[16]
        , (ImageView) bindings[17]
        , (View) bindings[18]
        , (IncludedSectionBinding) bindings[19]
        , (IncludedSectionBinding) bindings[20]
        , (AspectRatioImageView) bindings[21]
        , (YouTubePlayerView) bindings[22]
        , (com.google.android.material.button.MaterialButton) bindings[23]
        , (androidx.viewpager2.widget.ViewPager2) bindings[24]
        , (CourseSecondPanelBinding) bindings[25]);
    // Each included binding gets this one as its container, so a rebind requested by any of the
    // seven children is forwarded to this binding.
    setContainedBinding(this.ixmeVexLayoutInclude);
    setContainedBinding(this.toolbarBinding);
    setContainedBinding(this.secondPanel);
    setContainedBinding(this.bannerPromo);
    setContainedBinding(this.bottomBinding);
    setContainedBinding(this.sheetActiveContent);
    setContainedBinding(this.sheetInactiveContent);
    // Tags the root view with this binding, so a later bind on the same view finds this instance
    // instead of mapping again.
    setRootTag(root);
    // Marks everything dirty and schedules the first pass, so the included layouts are bound even
    // before any caller asks.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock guards the flag, which hasPendingBindings may read from another thread. 1 is the
    // only flag value this binding sets.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Children are invalidated before requestRebind schedules the pass that reaches them through
    // executeBindingsOn.
    ixmeVexLayoutInclude.invalidateAll();
    toolbarBinding.invalidateAll();
    secondPanel.invalidateAll();
    bannerPromo.invalidateAll();
    bottomBinding.invalidateAll();
    sheetActiveContent.invalidateAll();
    sheetInactiveContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The own flag is checked first. After it, any of the seven included bindings with pending
      // work makes this return true, and the checks stop at the first one that does.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (ixmeVexLayoutInclude.hasPendingBindings()) {
      return true;
    }
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    if (secondPanel.hasPendingBindings()) {
      return true;
    }
    if (bannerPromo.hasPendingBindings()) {
      return true;
    }
    if (bottomBinding.hasPendingBindings()) {
      return true;
    }
    if (sheetActiveContent.hasPendingBindings()) {
      return true;
    }
    if (sheetInactiveContent.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is recognised, so every call reports false and nothing is stored.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is pushed to each child so that the included layouts observe with the same
    // lifecycle owner as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    ixmeVexLayoutInclude.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
    secondPanel.setLifecycleOwner(lifecycleOwner);
    bannerPromo.setLifecycleOwner(lifecycleOwner);
    bottomBinding.setLifecycleOwner(lifecycleOwner);
    sheetActiveContent.setLifecycleOwner(lifecycleOwner);
    sheetInactiveContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for any field change, so an observed field never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared before the children run, so an invalidation during their pass leaves it
    // set for another pass.
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs each child's pending work at once and in this fixed order, so the
    // included layouts are current when this pass returns.
    executeBindingsOn(ixmeVexLayoutInclude);
    executeBindingsOn(toolbarBinding);
    executeBindingsOn(secondPanel);
    executeBindingsOn(bannerPromo);
    executeBindingsOn(bottomBinding);
    executeBindingsOn(sheetActiveContent);
    executeBindingsOn(sheetInactiveContent);
  }
}
