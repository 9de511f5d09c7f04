/*
 * Concrete binding for a landscape course video screen. It resolves a large view tree into the
 * fields of TabbedContentBinding and then manages the many included layouts as child bindings. The
 * static tables decide where each view lands. sIncludes names the included layouts and their
 * slots, sViewsWithIds maps view ids to slots, and mapBindings fills an array that the private
 * constructor casts slot by slot into the superclass constructor. After construction,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings fan out over the child
 * bindings, so the screen is refreshed as one unit. It has no variables of its own and reacts to
 * no field changes.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;
import app.databinding2.GoalWebViewBinding;
import app.databinding5.ActionSectionBinding;
import app.databinding5.BannerSectionBinding;
import app.databinding5.BaseAvailTimeBinding;
import app.databinding5.BasePromoBinding;
import app.databinding5.ButtonItemBinding;
import app.databinding5.ButtonSectionBinding;
import app.databinding5.CardButtonBinding;
import app.databinding5.CardSectionBinding;
import app.databinding5.DetailsSectionBinding;
import app.databinding5.EmptySectionBinding;
import app.databinding5.FooterSectionBinding;
import app.databinding5.HeaderSectionBinding;
import app.databinding5.ImageSectionBinding;
import app.databinding5.ListSectionBinding;
import app.databinding5.ProgressButtonBinding;
import app.databinding5.ProgressSectionBinding;
import app.databinding5.RefreshSectionBinding;
import app.databinding5.TabSectionBinding;
import app.databinding5.TabbedContentBinding;
import app.databinding5.TextSectionBinding;
import app.databinding5.ToolbarIncludeBinding;
import app.databinding6.DividerHorizontalBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.customviews.MovableFloatingActionButton;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

/**
 * Fills TabbedContentBinding's fields by position, so the order of arguments in the private
 * constructor must match that superclass constructor exactly.
 */
public class CourseVideoFragmentLandBinding extends TabbedContentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Every include listed here hangs under the view in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(69);
    // The three arrays are parallel, so each must keep the same length and order. For example, the
    // fourth entry pairs divider_horizontal with slot 6 and R.layout.divider_horizontal, and slot
    // 6 is later cast to DividerHorizontalBinding.
    // course_live_chat_notes_bottomsheet_dialog_fragment appears twice, at slots 2 and 4, which
    // gives two independent ToolbarIncludeBinding children built from one layout.
    sIncludes.setIncludes(0, new String[] {"course_live_chat_notes_bottomsheet_dialog_fragment", "course_live_chat_notes_bottomsheet_dialog_fragment", "dialog_remove_target", "divider_horizontal", "layout_super_landing_about_the_goal", "include_course_video_next_activity_bottomsheet_fragment", "layout_enroll_now_video_module", "layout_enrollment_over", "layout_class_status_overlay", "layout_course_locked_overlay", "layout_masterclass_start_status_video_overlay", "layout_next_activity_overlay", "layout_next_activity_overlay_10sec", "layout_class_start_status_video_overlay", "layout_class_stream_broken_status_video_overlay", "include_video_screen_action", "include_live_chat_notes", "include_next_activity_schedule", "masterclass_suggested_courses", "layout_phone_permission_check", "layout_retry", "screenshot_saved_layout", "layout_check_automatic_systemtime", "next_activity_layout"}, new int[] {2, 4, 5, 6, 9, 16, 17, 18, 19, 22, 23, 24, 25, 26, 27, 30, 31, 32, 36, 41, 48, 50, 54, 85}, new int[] {R.layout.course_live_chat_notes_bottomsheet_dialog_fragment, R.layout.course_live_chat_notes_bottomsheet_dialog_fragment, R.layout.dialog_remove_target, R.layout.divider_horizontal, R.layout.layout_super_landing_about_the_goal, R.layout.include_course_video_next_activity_bottomsheet_fragment, R.layout.layout_enroll_now_video_module, R.layout.layout_enrollment_over, R.layout.layout_class_status_overlay, R.layout.layout_course_locked_overlay, R.layout.layout_masterclass_start_status_video_overlay, R.layout.layout_next_activity_overlay, R.layout.layout_next_activity_overlay_10sec, R.layout.layout_class_start_status_video_overlay, R.layout.layout_class_stream_broken_status_video_overlay, R.layout.include_video_screen_action, R.layout.include_live_chat_notes, R.layout.include_next_activity_schedule, R.layout.masterclass_suggested_courses, R.layout.layout_phone_permission_check, R.layout.layout_retry, R.layout.screenshot_saved_layout, R.layout.layout_check_automatic_systemtime, com.dornerio.tbapp.R.layout.next_activity_layout});
    // Views found by id take the slots not used by includes. The slot number, not the order of
    // these puts, decides the constructor position. For example, R.id.tabLayout goes to slot 10
    // and reaches the superclass as a TabLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.actionsLayout, 1);
    sViewsWithIds.put(R.id.compose_view_container, 3);
    // R.id.actionChip here and R.id.action_chip at slot 69 are distinct ids, and both slots are
    // cast to Chip.
    sViewsWithIds.put(R.id.actionChip, 7);
    sViewsWithIds.put(R.id.downloadStateView, 8);
    sViewsWithIds.put(R.id.tabLayout, 10);
    sViewsWithIds.put(R.id.duration_tv, 11);
    sViewsWithIds.put(R.id.liveViewerCountTv, 12);
    sViewsWithIds.put(R.id.goalPitchHolder, 13);
    sViewsWithIds.put(R.id.include_cancelled, 14);
    sViewsWithIds.put(R.id.headerLayout, 15);
    sViewsWithIds.put(R.id.include_layout_connection_back, 20);
    sViewsWithIds.put(R.id.include_layout_connection_lost, 21);
    sViewsWithIds.put(R.id.include_reschedule_info, 28);
    sViewsWithIds.put(R.id.include_stream_broken_ui, 29);
    sViewsWithIds.put(R.id.fragment_container, 33);
    sViewsWithIds.put(R.id.summaryCard, 34);
    sViewsWithIds.put(R.id.mClassFacultyCouponRoot, 35);
    sViewsWithIds.put(R.id.mc_video_remind_btn, 37);
    sViewsWithIds.put(R.id.videoTitleLayout, 38);
    sViewsWithIds.put(R.id.next_activity_button, 39);
    sViewsWithIds.put(R.id.next_activity_mb_in_video_page, 40);
    sViewsWithIds.put(R.id.playerLoadingPb, 42);
    sViewsWithIds.put(R.id.player_view, 43);
    sViewsWithIds.put(R.id.reminderLayout, 44);
    sViewsWithIds.put(R.id.reminder_desc_tv, 45);
    sViewsWithIds.put(R.id.reminder_iv, 46);
    sViewsWithIds.put(R.id.bottomTitle, 47);
    sViewsWithIds.put(R.id.rootQuestionLayout, 49);
    sViewsWithIds.put(R.id.actionBarIcon, 51);
    sViewsWithIds.put(R.id.stripRoot, 52);
    sViewsWithIds.put(R.id.refreshLayout, 53);
    sViewsWithIds.put(R.id.view_pager, 55);
    sViewsWithIds.put(R.id.takeScreenshotFab, 56);
    sViewsWithIds.put(R.id.tvCurrentUsersCount, 57);
    sViewsWithIds.put(R.id.tvUnstableInternet, 58);
    sViewsWithIds.put(R.id.videoPlayerContainer, 59);
    sViewsWithIds.put(R.id.detailCard, 60);
    sViewsWithIds.put(R.id.coordinatorLayout, 61);
    sViewsWithIds.put(R.id.footerLayout, 62);
    sViewsWithIds.put(R.id.overlayContainer, 63);
    sViewsWithIds.put(R.id.videoOverLayPb, 64);
    sViewsWithIds.put(R.id.video_overview_rv, 65);
    sViewsWithIds.put(R.id.video_thumb_iv, 66);
    sViewsWithIds.put(R.id.video_title_tv, 67);
    sViewsWithIds.put(R.id.youtubePlayerView, 68);
    // Slots 69 to 84 follow the id-mapped views and are cast with fully qualified type names; slot
    // 85 is the next_activity_layout include.
    sViewsWithIds.put(R.id.action_chip, 69);
    sViewsWithIds.put(R.id.badge_text, 70);
    sViewsWithIds.put(R.id.bottom_icon, 71);
    sViewsWithIds.put(R.id.bottom_sheet_overlay, 72);
    sViewsWithIds.put(R.id.chat_container, 73);
    sViewsWithIds.put(R.id.collapse_fab, 74);
    sViewsWithIds.put(R.id.content_container, 75);
    sViewsWithIds.put(R.id.fab, 76);
    sViewsWithIds.put(R.id.loading_bar, 77);
    sViewsWithIds.put(R.id.playback_overlay_view, 78);
    sViewsWithIds.put(R.id.primary_button, 79);
    sViewsWithIds.put(R.id.promo_sticky_view, 80);
    sViewsWithIds.put(R.id.screenshot_layout, 81);
    sViewsWithIds.put(R.id.side_panel, 82);
    sViewsWithIds.put(R.id.side_panel_toggle, 83);
    sViewsWithIds.put(R.id.thumbnail_container, 84);
  }

  /**
   * Starts with every bit set, so the binding counts as pending until a binding pass runs;
   * invalidateAll then narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  public CourseVideoFragmentLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // An array of 86 covers slots 0 to 85, and 85 is the highest slot used, held by the
    // next_activity_layout include.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 86, sIncludes, sViewsWithIds));
  }

  private CourseVideoFragmentLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 23 as the local field count. The remaining arguments are positional: the Nth cast
    // after the count is bindings[N], from slot 1 through 85. The trailing nulls fill the
    // remaining superclass parameters, so those fields stay null for this layout.
    super(bindingComponent, root, 23
        , (ConstraintLayout) bindings[1]
        , (ToolbarIncludeBinding) bindings[2]
        , (FrameLayout) bindings[3]
        , (ToolbarIncludeBinding) bindings[4]
        , (ProgressButtonBinding) bindings[5]
        , (DividerHorizontalBinding) bindings[6]
        , (Chip) bindings[7]
        , (LinearLayout) bindings[8]
        , (GoalWebViewBinding) bindings[9]
        , (TabLayout) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (View) bindings[13]
        , (View) bindings[14]
        , (ConstraintLayout) bindings[15]
        , (DetailsSectionBinding) bindings[16]
        , (ActionSectionBinding) bindings[17]
        , (BaseAvailTimeBinding) bindings[18]
        , (HeaderSectionBinding) bindings[19]
        , (View) bindings[20]
        , (View) bindings[21]
        , (ListSectionBinding) bindings[22]
        , (FooterSectionBinding) bindings[23]
        , (BannerSectionBinding) bindings[24]
        , (CardSectionBinding) bindings[25]
        , (ButtonSectionBinding) bindings[26]
        , (TextSectionBinding) bindings[27]
        , (View) bindings[28]
        , (View) bindings[29]
        , (ProgressSectionBinding) bindings[30]
        , (ImageSectionBinding) bindings[31]
        , (TabSectionBinding) bindings[32]
        , (FrameLayout) bindings[33]
        , (View) bindings[34]
        , (FragmentContainerView) bindings[35]
        , (BasePromoBinding) bindings[36]
        , (MaterialButton) bindings[37]
        , (FrameLayout) bindings[38]
        , (View) bindings[39]
        , (MaterialButton) bindings[40]
        , (RefreshSectionBinding) bindings[41]
        , (ProgressBar) bindings[42]
        , (View) bindings[43]
        , (MaterialCardView) bindings[44]
        , (TextView) bindings[45]
        , (ImageView) bindings[46]
        , (TextView) bindings[47]
        , (EmptySectionBinding) bindings[48]
        , (FrameLayout) bindings[49]
        , (CardButtonBinding) bindings[50]
        , (ImageView) bindings[51]
        , (FrameLayout) bindings[52]
        , (SwipeRefreshLayout) bindings[53]
        , (ButtonItemBinding) bindings[54]
        , (ViewPager2) bindings[55]
        , (MovableFloatingActionButton) bindings[56]
        , (TextView) bindings[57]
        , (RelativeLayout) bindings[58]
        , (FrameLayout) bindings[59]
        , (View) bindings[60]
        , (CoordinatorLayout) bindings[61]
        , (View) bindings[62]
        , (FrameLayout) bindings[63]
        , (ProgressBar) bindings[64]
        , (RecyclerView) bindings[65]
        , (ImageView) bindings[66]
        , (TextView) bindings[67]
        , (YouTubePlayerView) bindings[68]
        , (com.google.android.material.chip.Chip) bindings[69]
        , (android.widget.TextView) bindings[70]
        , (android.widget.ImageView) bindings[71]
        , (android.view.View) bindings[72]
        , (android.widget.FrameLayout) bindings[73]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[74]
        , (android.widget.FrameLayout) bindings[75]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[76]
        , (android.widget.ProgressBar) bindings[77]
        , (android.view.View) bindings[78]
        , (com.google.android.material.button.MaterialButton) bindings[79]
        , (android.widget.FrameLayout) bindings[80]
        , (android.widget.FrameLayout) bindings[81]
        , (android.widget.FrameLayout) bindings[82]
        , (android.widget.ImageView) bindings[83]
        , (android.widget.FrameLayout) bindings[84]
        , (databinding.NextActivityLayoutBinding) bindings[85]
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , null
        , null);
    // Makes this binding the container of each listed child, so a child's rebind requests are
    // handled together with this binding's own.
    setContainedBinding(this.nextActivityLayout);
    setContainedBinding(this.bottomSheet);
    setContainedBinding(this.toolbarBinding);
    setContainedBinding(this.reportLayout);
    setContainedBinding(this.contentBinding);
    setContainedBinding(this.downloadSection);
    setContainedBinding(this.detailsBinding);
    setContainedBinding(this.actionBinding);
    setContainedBinding(this.mediaBinding);
    setContainedBinding(this.headerBinding);
    setContainedBinding(this.listBinding);
    setContainedBinding(this.footerBinding);
    setContainedBinding(this.bannerBinding);
    setContainedBinding(this.cardBinding);
    setContainedBinding(this.buttonBinding);
    setContainedBinding(this.textBinding);
    setContainedBinding(this.progressBinding);
    setContainedBinding(this.imageBinding);
    setContainedBinding(this.tabBinding);
    setContainedBinding(this.playerBinding);
    setContainedBinding(this.refreshBinding);
    setContainedBinding(this.emptyBinding);
    setContainedBinding(this.actionBarBinding);
    setContainedBinding(this.fabBinding);
    // Tags the root so the view can later be mapped back to this binding instance.
    setRootTag(root);
    // Runs last, once every child is registered, because invalidateAll calls into the child
    // fields.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Marks only this binding's own work as dirty; the children are marked by the calls below.
      mDirtyFlags = 0x1L;
    }
    // Children in this list are invalidated before requestRebind, so the pass scheduled next finds
    // them all dirty.
    bottomSheet.invalidateAll();
    toolbarBinding.invalidateAll();
    reportLayout.invalidateAll();
    contentBinding.invalidateAll();
    downloadSection.invalidateAll();
    detailsBinding.invalidateAll();
    actionBinding.invalidateAll();
    mediaBinding.invalidateAll();
    headerBinding.invalidateAll();
    listBinding.invalidateAll();
    footerBinding.invalidateAll();
    bannerBinding.invalidateAll();
    cardBinding.invalidateAll();
    buttonBinding.invalidateAll();
    textBinding.invalidateAll();
    progressBinding.invalidateAll();
    imageBinding.invalidateAll();
    tabBinding.invalidateAll();
    playerBinding.invalidateAll();
    refreshBinding.invalidateAll();
    emptyBinding.invalidateAll();
    actionBarBinding.invalidateAll();
    fabBinding.invalidateAll();
    // Requests a single pass for this binding, which then reaches the children through
    // executeBindings.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks this binding's own flag first, then each child in turn; the first one with work ends
    // the scan with true.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (bottomSheet.hasPendingBindings()) {
      return true;
    }
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    if (reportLayout.hasPendingBindings()) {
      return true;
    }
    if (contentBinding.hasPendingBindings()) {
      return true;
    }
    if (downloadSection.hasPendingBindings()) {
      return true;
    }
    if (detailsBinding.hasPendingBindings()) {
      return true;
    }
    if (actionBinding.hasPendingBindings()) {
      return true;
    }
    if (mediaBinding.hasPendingBindings()) {
      return true;
    }
    if (headerBinding.hasPendingBindings()) {
      return true;
    }
    if (listBinding.hasPendingBindings()) {
      return true;
    }
    if (footerBinding.hasPendingBindings()) {
      return true;
    }
    if (bannerBinding.hasPendingBindings()) {
      return true;
    }
    if (cardBinding.hasPendingBindings()) {
      return true;
    }
    if (buttonBinding.hasPendingBindings()) {
      return true;
    }
    if (textBinding.hasPendingBindings()) {
      return true;
    }
    if (progressBinding.hasPendingBindings()) {
      return true;
    }
    if (imageBinding.hasPendingBindings()) {
      return true;
    }
    if (tabBinding.hasPendingBindings()) {
      return true;
    }
    if (playerBinding.hasPendingBindings()) {
      return true;
    }
    if (refreshBinding.hasPendingBindings()) {
      return true;
    }
    if (emptyBinding.hasPendingBindings()) {
      return true;
    }
    if (actionBarBinding.hasPendingBindings()) {
      return true;
    }
    if (fabBinding.hasPendingBindings()) {
      return true;
    }
    // nextActivityLayout is also consulted, so pending work in the next-activity include counts as
    // pending here.
    if (nextActivityLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variable id is accepted; every call returns false.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // super records this binding's owner first, and then the same owner, even a null one, is
    // passed down so the listed included layouts observe with it.
    super.setLifecycleOwner(lifecycleOwner);
    bottomSheet.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
    reportLayout.setLifecycleOwner(lifecycleOwner);
    contentBinding.setLifecycleOwner(lifecycleOwner);
    downloadSection.setLifecycleOwner(lifecycleOwner);
    detailsBinding.setLifecycleOwner(lifecycleOwner);
    actionBinding.setLifecycleOwner(lifecycleOwner);
    mediaBinding.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
    listBinding.setLifecycleOwner(lifecycleOwner);
    footerBinding.setLifecycleOwner(lifecycleOwner);
    bannerBinding.setLifecycleOwner(lifecycleOwner);
    cardBinding.setLifecycleOwner(lifecycleOwner);
    buttonBinding.setLifecycleOwner(lifecycleOwner);
    textBinding.setLifecycleOwner(lifecycleOwner);
    progressBinding.setLifecycleOwner(lifecycleOwner);
    imageBinding.setLifecycleOwner(lifecycleOwner);
    tabBinding.setLifecycleOwner(lifecycleOwner);
    playerBinding.setLifecycleOwner(lifecycleOwner);
    refreshBinding.setLifecycleOwner(lifecycleOwner);
    emptyBinding.setLifecycleOwner(lifecycleOwner);
    actionBarBinding.setLifecycleOwner(lifecycleOwner);
    fabBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every field, so an observed change never triggers a rebind through this
    // path.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears the flag before running the children. An invalidateAll that arrives during the loop
      // therefore sets the flag again and leaves work for another pass.
      mDirtyFlags = 0;
    }
    // Children run in a fixed order ending with nextActivityLayout; executeBindingsOn runs each
    // child's pending bindings in place on the current thread.
    executeBindingsOn(bottomSheet);
    executeBindingsOn(toolbarBinding);
    executeBindingsOn(reportLayout);
    executeBindingsOn(contentBinding);
    executeBindingsOn(downloadSection);
    executeBindingsOn(detailsBinding);
    executeBindingsOn(actionBinding);
    executeBindingsOn(mediaBinding);
    executeBindingsOn(headerBinding);
    executeBindingsOn(listBinding);
    executeBindingsOn(footerBinding);
    executeBindingsOn(bannerBinding);
    executeBindingsOn(cardBinding);
    executeBindingsOn(buttonBinding);
    executeBindingsOn(textBinding);
    executeBindingsOn(progressBinding);
    executeBindingsOn(imageBinding);
    executeBindingsOn(tabBinding);
    executeBindingsOn(playerBinding);
    executeBindingsOn(refreshBinding);
    executeBindingsOn(emptyBinding);
    executeBindingsOn(actionBarBinding);
    executeBindingsOn(fabBinding);
    executeBindingsOn(nextActivityLayout);
  }
}
