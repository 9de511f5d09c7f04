/*
 * Binds a video screen layout. It finds 76 views in one pass, casts them into the parameters of
 * TabbedContentBinding, and coordinates 21 included child layouts. The static tables say where
 * each view lands: sViewsWithIds maps an id to an array slot, and sIncludes records which parent
 * slot hosts which included layout. The constructor links the children with setContainedBinding
 * and then calls invalidateAll. After that, executeBindings and hasPendingBindings walk the same
 * 21 children. No variables or observable fields are bound here, so the rebinding work comes from
 * the children.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

public class LiveVideoBinding extends TabbedContentBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each setIncludes call gives the slot of the parent view, then the include tags, their
        // target slots and their layout resources; the three arrays must stay the same length and
        // in matching order. Slot 0, the CoordinatorLayout root, hosts seven includes in slots 24
        // to 29 and 75. Slot 1 hosts two in 20 and 21, slot 2 hosts ten in 10 to 19, and slot 3
        // hosts two in 22 and 23, making 21 in all.
        sIncludes = new IncludedLayouts(59);
        sIncludes.setIncludes(0, new String[] {"course_live_chat_notes_bottomsheet_dialog_fragment", "include_course_video_next_activity_bottomsheet_fragment", "masterclass_suggested_courses", "screenshot_saved_layout", "layout_phone_permission_check", "layout_check_automatic_systemtime", "next_activity_layout"}, new int[] {24, 25, 26, 27, 28, 29, 75}, new int[] {R.layout.course_live_chat_notes_bottomsheet_dialog_fragment, R.layout.include_course_video_next_activity_bottomsheet_fragment, R.layout.masterclass_suggested_courses, R.layout.screenshot_saved_layout, R.layout.layout_phone_permission_check, R.layout.layout_check_automatic_systemtime, com.dornerio.tbapp.R.layout.next_activity_layout});
        sIncludes.setIncludes(1, 
            new String[]{"include_video_screen_action", "divider_horizontal"},
            new int[]{20, 21},
            new int[]{R.layout.include_video_screen_action, R.layout.divider_horizontal});
        sIncludes.setIncludes(2, 
            new String[]{"layout_retry", "layout_class_start_status_video_overlay", "layout_masterclass_start_status_video_overlay", "layout_class_stream_broken_status_video_overlay", "layout_enrollment_over", "layout_enroll_now_video_module", "layout_course_locked_overlay", "layout_next_activity_overlay", "layout_next_activity_overlay_10sec", "layout_class_status_overlay"},
            new int[]{10, 11, 12, 13, 14, 15, 16, 17, 18, 19},
            new int[]{R.layout.layout_retry, R.layout.layout_class_start_status_video_overlay, R.layout.layout_masterclass_start_status_video_overlay, R.layout.layout_class_stream_broken_status_video_overlay, R.layout.layout_enrollment_over, R.layout.layout_enroll_now_video_module, R.layout.layout_course_locked_overlay, R.layout.layout_next_activity_overlay, R.layout.layout_next_activity_overlay_10sec, R.layout.layout_class_status_overlay});
        sIncludes.setIncludes(3, 
            new String[]{"include_next_activity_schedule", "include_live_chat_notes"},
            new int[]{22, 23},
            new int[]{R.layout.include_next_activity_schedule, R.layout.include_live_chat_notes});
        // Views found by id land in slots 4 to 9 and 30 to 74. Slots 4 to 9 have no entry in
        // sIncludes, so they reach the base as plain View objects, not as child bindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_stream_broken_ui, 4);
        sViewsWithIds.put(R.id.include_layout_connection_lost, 5);
        sViewsWithIds.put(R.id.include_reschedule_info, 6);
        sViewsWithIds.put(R.id.include_cancelled, 7);
        sViewsWithIds.put(R.id.include_layout_connection_back, 8);
        sViewsWithIds.put(R.id.next_activity_button, 9);
        sViewsWithIds.put(R.id.swipeRefresh, 30);
        sViewsWithIds.put(R.id.video_container_fl, 31);
        sViewsWithIds.put(R.id.player_view, 32);
        sViewsWithIds.put(R.id.youTubePlayerView, 33);
        sViewsWithIds.put(R.id.tvUnstableInternet, 34);
        sViewsWithIds.put(R.id.tvCurrentUsersCount, 35);
        sViewsWithIds.put(R.id.video_thumb_iv, 36);
        sViewsWithIds.put(R.id.videoOverLay_pb, 37);
        sViewsWithIds.put(R.id.playerLoadingPb, 38);
        sViewsWithIds.put(R.id.stripRoot, 39);
        sViewsWithIds.put(R.id.mClassFacultyCouponRoot, 40);
        sViewsWithIds.put(R.id.root_questionLayout, 41);
        sViewsWithIds.put(R.id.video_title_tv, 42);
        sViewsWithIds.put(R.id.download_state_view1, 43);
        sViewsWithIds.put(R.id.duration_tv, 44);
        sViewsWithIds.put(R.id.video_overview_rv, 45);
        sViewsWithIds.put(R.id.downloadPdfChip, 46);
        sViewsWithIds.put(R.id.compose_view_container, 47);
        sViewsWithIds.put(R.id.next_activity_mb_in_video_page, 48);
        sViewsWithIds.put(R.id.mc_video_remind_fl, 49);
        sViewsWithIds.put(R.id.mc_video_remind_btn, 50);
        sViewsWithIds.put(R.id.leaderBoardFragmentHolder, 51);
        sViewsWithIds.put(R.id.takeScreeshotFab, 52);
        sViewsWithIds.put(R.id.poll_question_reminder_card, 53);
        sViewsWithIds.put(R.id.reminder_iv, 54);
        sViewsWithIds.put(R.id.reminder_title_tv, 55);
        sViewsWithIds.put(R.id.reminder_desc_tv, 56);
        sViewsWithIds.put(R.id.go_live_tv, 57);
        sViewsWithIds.put(R.id.goalPitcHolder, 58);
        // Entries from slot 59 onward continue the table, and their views are passed near the end
        // of the base call, after the YouTubePlayerView argument.
        sViewsWithIds.put(R.id.action_chip, 59);
        sViewsWithIds.put(R.id.badge_text, 60);
        sViewsWithIds.put(R.id.bottom_icon, 61);
        sViewsWithIds.put(R.id.bottom_sheet_overlay, 62);
        sViewsWithIds.put(R.id.chat_container, 63);
        sViewsWithIds.put(R.id.collapse_fab, 64);
        sViewsWithIds.put(R.id.content_container, 65);
        sViewsWithIds.put(R.id.fab, 66);
        sViewsWithIds.put(R.id.loading_bar, 67);
        sViewsWithIds.put(R.id.playback_overlay_view, 68);
        sViewsWithIds.put(R.id.primary_button, 69);
        sViewsWithIds.put(R.id.promo_sticky_view, 70);
        sViewsWithIds.put(R.id.screenshot_layout, 71);
        sViewsWithIds.put(R.id.side_panel, 72);
        sViewsWithIds.put(R.id.side_panel_toggle, 73);
        sViewsWithIds.put(R.id.thumbnail_container, 74);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to the single bit
     * 0x100000, and executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public LiveVideoBinding(DataBindingComponent bindingComponent, View root) {
        // The private constructor reads bindings[75], so this slot count must stay above the
        // highest slot used, or that read throws ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }
    /**
     * The flags are cleared under the lock before each child is flushed, so an invalidation that
     * arrives during the pass is kept for the next one. This layout binds no variables of its own,
     * so the work is only to run the pending bindings of the twenty-one included children.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Each helper call runs a child's pending bindings synchronously, so the child views are
        // current when this method returns rather than on a later frame.
        ViewDataBinding.executeBindingsOn(emptyBinding);
        ViewDataBinding.executeBindingsOn(buttonBinding);
        ViewDataBinding.executeBindingsOn(footerBinding);
        ViewDataBinding.executeBindingsOn(textBinding);
        ViewDataBinding.executeBindingsOn(mediaBinding);
        ViewDataBinding.executeBindingsOn(actionBinding);
        ViewDataBinding.executeBindingsOn(listBinding);
        ViewDataBinding.executeBindingsOn(bannerBinding);
        ViewDataBinding.executeBindingsOn(cardBinding);
        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(progressBinding);
        ViewDataBinding.executeBindingsOn(contentBinding);
        ViewDataBinding.executeBindingsOn(tabBinding);
        ViewDataBinding.executeBindingsOn(imageBinding);
        ViewDataBinding.executeBindingsOn(toolbarBinding);
        ViewDataBinding.executeBindingsOn(detailsBinding);
        ViewDataBinding.executeBindingsOn(playerBinding);
        ViewDataBinding.executeBindingsOn(actionBarBinding);
        ViewDataBinding.executeBindingsOn(refreshBinding);
        ViewDataBinding.executeBindingsOn(fabBinding);
        ViewDataBinding.executeBindingsOn(nextActivityLayout);
    }
    @Override
    public boolean hasPendingBindings() {
        // The own flag is read under the lock, but the children are queried only after it is
        // released, so this binding's monitor is never held while a child takes its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in a fixed order, and the first one with pending work ends the
        // scan; if none has any, the method falls through to false.
        if (emptyBinding.hasPendingBindings()) {
            return true;
        }
        if (buttonBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (textBinding.hasPendingBindings()) {
            return true;
        }
        if (mediaBinding.hasPendingBindings()) {
            return true;
        }
        if (actionBinding.hasPendingBindings()) {
            return true;
        }
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        if (bannerBinding.hasPendingBindings()) {
            return true;
        }
        if (cardBinding.hasPendingBindings()) {
            return true;
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (tabBinding.hasPendingBindings()) {
            return true;
        }
        if (imageBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (detailsBinding.hasPendingBindings()) {
            return true;
        }
        if (playerBinding.hasPendingBindings()) {
            return true;
        }
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        if (refreshBinding.hasPendingBindings()) {
            return true;
        }
        if (fabBinding.hasPendingBindings()) {
            return true;
        }
        if (nextActivityLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100000 is 1 shifted left by 20, the bit just past bits 0 to 19 that the 20
                // local fields declared in the constructor can occupy, so it cannot be mistaken
                // for a change to a single field.
                mDirtyFlags = 0x100000L;
        }
        // Each child's invalidateAll asks for a rebind. Because the constructor has already made
        // them contained bindings, those requests go to this parent, and the final requestRebind
        // schedules one pass for the whole tree.
        emptyBinding.invalidateAll();
        buttonBinding.invalidateAll();
        footerBinding.invalidateAll();
        textBinding.invalidateAll();
        mediaBinding.invalidateAll();
        actionBinding.invalidateAll();
        listBinding.invalidateAll();
        bannerBinding.invalidateAll();
        cardBinding.invalidateAll();
        headerBinding.invalidateAll();
        progressBinding.invalidateAll();
        contentBinding.invalidateAll();
        tabBinding.invalidateAll();
        imageBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        detailsBinding.invalidateAll();
        playerBinding.invalidateAll();
        actionBarBinding.invalidateAll();
        refreshBinding.invalidateAll();
        fabBinding.invalidateAll();
        requestRebind();
    }
    /**
     * Receives the array from mapBindings and casts each slot to the type of the base parameter at
     * that position; if a view in the layout has a different type, the cast fails here with
     * ClassCastException. The base parameter order, not the slot numbers, decides the argument
     * order. Nulls fill the base parameters that no slot of this layout supplies.
     */
    private LiveVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 20 is the local field count given to the base, but onFieldChange below never reports a
        // change for any of those fields.
        super(bindingComponent, root, 20
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , null
            , (android.widget.FrameLayout) bindings[47]
            , (app.databinding5.ToolbarIncludeBinding) bindings[24]
            , null
            , (app.databinding6.DividerHorizontalBinding) bindings[21]
            , (com.google.android.material.chip.Chip) bindings[46]
            , (android.widget.LinearLayout) bindings[43]
            , null
            , null
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[57]
            , (android.view.View) bindings[58]
            , (android.view.View) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (app.databinding5.DetailsSectionBinding) bindings[25]
            , (app.databinding5.ActionSectionBinding) bindings[15]
            , (app.databinding5.BaseAvailTimeBinding) bindings[14]
            , (app.databinding5.HeaderSectionBinding) bindings[19]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (app.databinding5.ListSectionBinding) bindings[16]
            , (app.databinding5.FooterSectionBinding) bindings[12]
            , (app.databinding5.BannerSectionBinding) bindings[17]
            , (app.databinding5.CardSectionBinding) bindings[18]
            , (app.databinding5.ButtonSectionBinding) bindings[11]
            , (app.databinding5.TextSectionBinding) bindings[13]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (app.databinding5.ProgressSectionBinding) bindings[20]
            , (app.databinding5.ImageSectionBinding) bindings[23]
            , (app.databinding5.TabSectionBinding) bindings[22]
            , (android.widget.FrameLayout) bindings[51]
            , null
            , (androidx.fragment.app.FragmentContainerView) bindings[40]
            , (app.databinding5.BasePromoBinding) bindings[26]
            , (com.google.android.material.button.MaterialButton) bindings[50]
            , (android.widget.FrameLayout) bindings[49]
            , (android.view.View) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[48]
            , (app.databinding5.RefreshSectionBinding) bindings[28]
            , (android.widget.ProgressBar) bindings[38]
            , (android.view.View) bindings[32]
            , (com.google.android.material.card.MaterialCardView) bindings[53]
            , (android.widget.TextView) bindings[56]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (app.databinding5.EmptySectionBinding) bindings[10]
            , (android.widget.FrameLayout) bindings[41]
            , (app.databinding5.CardButtonBinding) bindings[27]
            , null
            , (android.widget.FrameLayout) bindings[39]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[30]
            , (app.databinding5.ButtonItemBinding) bindings[29]
            , null
            , (com.dornerio.tbapp.customviews.MovableFloatingActionButton) bindings[52]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.FrameLayout) bindings[31]
            , null
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , null
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[42]
            , (com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView) bindings[33]
            
        , (com.google.android.material.chip.Chip) bindings[59]
        , (android.widget.TextView) bindings[60]
        , (android.widget.ImageView) bindings[61]
        , (android.view.View) bindings[62]
        , (android.widget.FrameLayout) bindings[63]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[64]
        , (android.widget.FrameLayout) bindings[65]
        , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[66]
        , (android.widget.ProgressBar) bindings[67]
        , (android.view.View) bindings[68]
        , (com.google.android.material.button.MaterialButton) bindings[69]
        , (android.widget.FrameLayout) bindings[70]
        , (android.widget.FrameLayout) bindings[71]
        , (android.widget.FrameLayout) bindings[72]
        , (android.widget.ImageView) bindings[73]
        , (android.widget.FrameLayout) bindings[74]
        , (databinding.NextActivityLayoutBinding) bindings[75]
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
    // Each setContainedBinding makes the child forward its rebind requests to this binding. This
    // must happen before the closing invalidateAll, so the children's invalidations join this
    // binding's pass.
    setContainedBinding(this.nextActivityLayout);
        // Once the view is held in its field, clearing the binding tag that mapBindings used to
        // find it leaves the tag free for other code.
        this.actionsLayout.setTag(null);
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.contentBinding);
        this.headerLayout.setTag(null);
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
        this.coordinatorLayout.setTag(null);
        this.overlayContainer.setTag(null);
        // Marks the root with this binding, so the library can return this same object when the
        // root view is looked up later.
        setRootTag(root);
        // Runs last, once every field, child link and tag is in place, so the first bind pass sees
        // a complete object.
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
