/*
 * Holds direct references to the views and nested section bindings of the video screen, so screen
 * code reaches them without lookups. The constructor receives each view positionally and stores it
 * in the matching final field, and no field is reassigned afterwards. Apart from two getters that
 * return a constant null and getDividerView, which derives its result from the nested divider
 * binding, the getters only return fields under other names. Several getter names lead to the same
 * view, so anything done through one of them affects every other name for that field.
 */
package app.databinding5;

import androidx.annotation.NonNull;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the course video screen: the player and its overlays, the action row, the tabs of the
 * bottom sheet and the included sections. A field is null when the inflated layout variant has no
 * such view; the getters give the names the screen uses for some of them.
 */
public abstract class TabbedContentBinding extends ViewDataBinding {

  /**
   * getBottomLayout returns this row widened to View.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout actionsLayout;
  /**
   * Same binding type as toolbarBinding. Only the field name tells the two apart, and only this
   * one is marked nullable.
   */
  @Nullable
  public final app.databinding5.ToolbarIncludeBinding bottomSheet;
  public final android.widget.FrameLayout composeViewContainer;
  public final app.databinding5.ToolbarIncludeBinding toolbarBinding;
  /**
   * A nullable nested binding, so its views can be reached only after a null check.
   */
  @Nullable
  public final app.databinding5.ProgressButtonBinding reportLayout;
  /**
   * A binding from the databinding6 package. getDividerView exposes its root rather than the
   * binding itself.
   */
  public final app.databinding6.DividerHorizontalBinding contentBinding;
  public final com.google.android.material.chip.Chip downloadPdfChip;
  public final android.widget.LinearLayout downloadStateView;
  /**
   * A nested binding from databinding2, nullable like reportLayout.
   */
  @Nullable
  public final app.databinding2.GoalWebViewBinding downloadSection;
  /**
   * Nullable, and viewPager is nullable too. The class does not tie the two together, so each
   * needs its own check.
   */
  @Nullable
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final android.widget.TextView durationTv;
  public final android.widget.TextView goLiveTv;
  public final android.view.View goalPitchHolder;
  public final android.view.View includeCancelled;
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
  /**
   * Section bindings such as this one are nested bindings, so their views are reached one level
   * down, for example tabBinding.sectionTitleText.
   */
  public final app.databinding5.DetailsSectionBinding detailsBinding;
  public final app.databinding5.ActionSectionBinding actionBinding;
  public final app.databinding5.BaseAvailTimeBinding mediaBinding;
  public final app.databinding5.HeaderSectionBinding headerBinding;
  public final android.view.View includeLayoutConnectionBack;
  public final android.view.View includeLayoutConnectionLost;
  public final app.databinding5.ListSectionBinding listBinding;
  public final app.databinding5.FooterSectionBinding footerBinding;
  public final app.databinding5.BannerSectionBinding bannerBinding;
  public final app.databinding5.CardSectionBinding cardBinding;
  public final app.databinding5.ButtonSectionBinding buttonBinding;
  public final app.databinding5.TextSectionBinding textBinding;
  public final android.view.View includeRescheduleInfo;
  public final android.view.View includeStreamBrokenUi;
  public final app.databinding5.ProgressSectionBinding progressBinding;
  public final app.databinding5.ImageSectionBinding imageBinding;
  /**
   * Holds a TabSectionBinding whose own nextActivityButton is separate from this class's
   * nextActivityButton field.
   */
  public final app.databinding5.TabSectionBinding tabBinding;
  public final android.widget.FrameLayout leaderBoardFragmentHolder;
  @Nullable
  public final android.view.View summaryCard;
  /**
   * The FragmentContainerView field, named as declared. None of the getters returns it.
   */
  public final androidx.fragment.app.FragmentContainerView mClassFacultyCouponRoot;
  public final app.databinding5.BasePromoBinding playerBinding;
  public final com.google.android.material.button.MaterialButton mcVideoRemindBtn;
  public final android.widget.FrameLayout mcVideoRemindFl;
  /**
   * A plain View received separately from nextActivityMbInVideoPage, tabBinding.nextActivityButton
   * and nextActivityLayout. Each of these is its own reference.
   */
  public final android.view.View nextActivityButton;
  public final com.google.android.material.button.MaterialButton nextActivityMbInVideoPage;
  public final app.databinding5.RefreshSectionBinding refreshBinding;
  /**
   * One of three progress bars, with videoOverLayPb and loadingBar. getBottomProgress returns
   * videoOverLayPb, not this one.
   */
  public final android.widget.ProgressBar playerLoadingPb;
  public final android.view.View playerView;
  public final com.google.android.material.card.MaterialCardView pollQuestionReminderCard;
  public final android.widget.TextView reminderDescTv;
  public final android.widget.ImageView reminderIv;
  public final android.widget.TextView reminderTitleTv;
  public final app.databinding5.EmptySectionBinding emptyBinding;
  public final android.widget.FrameLayout rootQuestionLayout;
  public final app.databinding5.CardButtonBinding actionBarBinding;
  @Nullable
  public final android.widget.ImageView actionBarIcon;
  public final android.widget.FrameLayout stripRoot;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
  public final app.databinding5.ButtonItemBinding fabBinding;
  @Nullable
  public final androidx.viewpager2.widget.ViewPager2 viewPager;
  /**
   * Uses the project's MovableFloatingActionButton type, unlike fab and collapseFab, which are
   * Material floating action buttons.
   */
  public final com.dornerio.tbapp.customviews.MovableFloatingActionButton takeScreenshotFab;
  public final android.widget.TextView tvCurrentUsersCount;
  public final android.widget.RelativeLayout tvUnstableInternet;
  public final android.widget.FrameLayout videoContainerFl;
  @Nullable
  public final android.view.View detailCard;
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
  @Nullable
  public final android.view.View footerLayout;
  public final android.widget.FrameLayout overlayContainer;
  public final android.widget.ProgressBar videoOverLayPb;
  public final androidx.recyclerview.widget.RecyclerView videoOverviewRv;
  public final android.widget.ImageView videoThumbIv;
  public final android.widget.TextView videoTitleTv;
  public final com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView youtubePlayerView;

  @NonNull
  public final com.google.android.material.chip.Chip actionChip;

  @NonNull
  public final android.widget.TextView badgeText;

  @NonNull
  public final android.widget.ImageView bottomIcon;

  @NonNull
  public final android.view.View bottomSheetOverlay;

  @NonNull
  public final android.widget.FrameLayout chatContainer;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton collapseFab;

  @NonNull
  public final android.widget.FrameLayout contentContainer;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;

  @NonNull
  public final android.widget.ProgressBar loadingBar;

  @NonNull
  public final android.view.View playbackOverlayView;

  @NonNull
  public final com.google.android.material.button.MaterialButton primaryButton;

  @NonNull
  public final android.widget.FrameLayout promoStickyView;

  @NonNull
  public final android.widget.FrameLayout screenshotLayout;

  @NonNull
  public final android.widget.FrameLayout sidePanel;

  @NonNull
  public final android.widget.ImageView sidePanelToggle;

  @NonNull
  public final android.widget.FrameLayout thumbnailContainer;

  /**
   * A nested binding from the top-level databinding package, not from app.databinding5.
   */
  @NonNull
  public final databinding.NextActivityLayoutBinding nextActivityLayout;

  /**
   * The five action views and the five update views after them are nullable and typed as plain
   * View. Callers must null-check them, and reaching widget methods needs a cast.
   */
  @Nullable
  public final android.view.View firstAction;

  @Nullable
  public final android.view.View secondAction;

  @Nullable
  public final android.view.View thirdAction;

  @Nullable
  public final android.view.View rankAction;

  @Nullable
  public final android.view.View infoAction;

  /**
   * updateTitle through updateNowButton form a group of nullable views. Any of them may be null on
   * its own, since each is a separate constructor argument.
   */
  @Nullable
  public final android.view.View updateTitle;

  @Nullable
  public final android.view.View updateIcon;

  @Nullable
  public final android.view.View updateMessage;

  @Nullable
  public final android.view.View closeIcon;

  @Nullable
  public final android.view.View updateNowButton;

  /**
   * Takes the component, root and local field count, then one argument per field in declaration
   * order. Many neighbouring parameters share a type, such as View, FrameLayout or TextView, so a
   * reordered or inserted argument still compiles and stores the wrong view. To add a field, put
   * the field, its parameter and its assignment at the same position.
   */
  protected TabbedContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout actionsLayout,
      app.databinding5.ToolbarIncludeBinding bottomSheet,
      android.widget.FrameLayout composeViewContainer,
      app.databinding5.ToolbarIncludeBinding toolbarBinding,
      app.databinding5.ProgressButtonBinding reportLayout,
      app.databinding6.DividerHorizontalBinding contentBinding,
      com.google.android.material.chip.Chip downloadPdfChip,
      android.widget.LinearLayout downloadStateView,
      app.databinding2.GoalWebViewBinding downloadSection,
      com.google.android.material.tabs.TabLayout tabLayout,
      android.widget.TextView durationTv,
      android.widget.TextView goLiveTv,
      android.view.View goalPitchHolder,
      android.view.View includeCancelled,
      androidx.constraintlayout.widget.ConstraintLayout headerLayout,
      app.databinding5.DetailsSectionBinding detailsBinding,
      app.databinding5.ActionSectionBinding actionBinding,
      app.databinding5.BaseAvailTimeBinding mediaBinding,
      app.databinding5.HeaderSectionBinding headerBinding,
      android.view.View includeLayoutConnectionBack,
      android.view.View includeLayoutConnectionLost,
      app.databinding5.ListSectionBinding listBinding,
      app.databinding5.FooterSectionBinding footerBinding,
      app.databinding5.BannerSectionBinding bannerBinding,
      app.databinding5.CardSectionBinding cardBinding,
      app.databinding5.ButtonSectionBinding buttonBinding,
      app.databinding5.TextSectionBinding textBinding,
      android.view.View includeRescheduleInfo,
      android.view.View includeStreamBrokenUi,
      app.databinding5.ProgressSectionBinding progressBinding,
      app.databinding5.ImageSectionBinding imageBinding,
      app.databinding5.TabSectionBinding tabBinding,
      android.widget.FrameLayout leaderBoardFragmentHolder,
      android.view.View summaryCard,
      androidx.fragment.app.FragmentContainerView mClassFacultyCouponRoot,
      app.databinding5.BasePromoBinding playerBinding,
      com.google.android.material.button.MaterialButton mcVideoRemindBtn,
      android.widget.FrameLayout mcVideoRemindFl,
      android.view.View nextActivityButton,
      com.google.android.material.button.MaterialButton nextActivityMbInVideoPage,
      app.databinding5.RefreshSectionBinding refreshBinding,
      android.widget.ProgressBar playerLoadingPb,
      android.view.View playerView,
      com.google.android.material.card.MaterialCardView pollQuestionReminderCard,
      android.widget.TextView reminderDescTv,
      android.widget.ImageView reminderIv,
      android.widget.TextView reminderTitleTv,
      app.databinding5.EmptySectionBinding emptyBinding,
      android.widget.FrameLayout rootQuestionLayout,
      app.databinding5.CardButtonBinding actionBarBinding,
      android.widget.ImageView actionBarIcon,
      android.widget.FrameLayout stripRoot,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh,
      app.databinding5.ButtonItemBinding fabBinding,
      androidx.viewpager2.widget.ViewPager2 viewPager,
      com.dornerio.tbapp.customviews.MovableFloatingActionButton takeScreenshotFab,
      android.widget.TextView tvCurrentUsersCount,
      android.widget.RelativeLayout tvUnstableInternet,
      android.widget.FrameLayout videoContainerFl,
      android.view.View detailCard,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
      android.view.View footerLayout,
      android.widget.FrameLayout overlayContainer,
      android.widget.ProgressBar videoOverLayPb,
      androidx.recyclerview.widget.RecyclerView videoOverviewRv,
      android.widget.ImageView videoThumbIv,
      android.widget.TextView videoTitleTv,
      com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView youtubePlayerView, com.google.android.material.chip.Chip actionChip, android.widget.TextView badgeText, android.widget.ImageView bottomIcon, android.view.View bottomSheetOverlay, android.widget.FrameLayout chatContainer, com.google.android.material.floatingactionbutton.FloatingActionButton collapseFab, android.widget.FrameLayout contentContainer, com.google.android.material.floatingactionbutton.FloatingActionButton fab, android.widget.ProgressBar loadingBar, android.view.View playbackOverlayView, com.google.android.material.button.MaterialButton primaryButton, android.widget.FrameLayout promoStickyView, android.widget.FrameLayout screenshotLayout, android.widget.FrameLayout sidePanel, android.widget.ImageView sidePanelToggle, android.widget.FrameLayout thumbnailContainer, databinding.NextActivityLayoutBinding nextActivityLayout, android.view.View firstAction, android.view.View secondAction, android.view.View thirdAction, android.view.View rankAction, android.view.View infoAction, android.view.View updateTitle, android.view.View updateIcon, android.view.View updateMessage, android.view.View closeIcon, android.view.View updateNowButton) {
    // Must run first. ViewDataBinding keeps the component, the root that getRoot later returns and
    // the count of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsLayout = actionsLayout;
    this.bottomSheet = bottomSheet;
    this.composeViewContainer = composeViewContainer;
    this.toolbarBinding = toolbarBinding;
    this.reportLayout = reportLayout;
    this.contentBinding = contentBinding;
    this.downloadPdfChip = downloadPdfChip;
    this.downloadStateView = downloadStateView;
    this.downloadSection = downloadSection;
    this.tabLayout = tabLayout;
    this.durationTv = durationTv;
    this.goLiveTv = goLiveTv;
    this.goalPitchHolder = goalPitchHolder;
    this.includeCancelled = includeCancelled;
    this.headerLayout = headerLayout;
    this.detailsBinding = detailsBinding;
    this.actionBinding = actionBinding;
    this.mediaBinding = mediaBinding;
    this.headerBinding = headerBinding;
    this.includeLayoutConnectionBack = includeLayoutConnectionBack;
    this.includeLayoutConnectionLost = includeLayoutConnectionLost;
    this.listBinding = listBinding;
    this.footerBinding = footerBinding;
    this.bannerBinding = bannerBinding;
    this.cardBinding = cardBinding;
    this.buttonBinding = buttonBinding;
    this.textBinding = textBinding;
    this.includeRescheduleInfo = includeRescheduleInfo;
    this.includeStreamBrokenUi = includeStreamBrokenUi;
    this.progressBinding = progressBinding;
    this.imageBinding = imageBinding;
    this.tabBinding = tabBinding;
    this.leaderBoardFragmentHolder = leaderBoardFragmentHolder;
    this.summaryCard = summaryCard;
    this.mClassFacultyCouponRoot = mClassFacultyCouponRoot;
    this.playerBinding = playerBinding;
    this.mcVideoRemindBtn = mcVideoRemindBtn;
    this.mcVideoRemindFl = mcVideoRemindFl;
    this.nextActivityButton = nextActivityButton;
    this.nextActivityMbInVideoPage = nextActivityMbInVideoPage;
    this.refreshBinding = refreshBinding;
    this.playerLoadingPb = playerLoadingPb;
    this.playerView = playerView;
    this.pollQuestionReminderCard = pollQuestionReminderCard;
    this.reminderDescTv = reminderDescTv;
    this.reminderIv = reminderIv;
    this.reminderTitleTv = reminderTitleTv;
    this.emptyBinding = emptyBinding;
    this.rootQuestionLayout = rootQuestionLayout;
    this.actionBarBinding = actionBarBinding;
    this.actionBarIcon = actionBarIcon;
    this.stripRoot = stripRoot;
    this.swipeRefresh = swipeRefresh;
    this.fabBinding = fabBinding;
    this.viewPager = viewPager;
    this.takeScreenshotFab = takeScreenshotFab;
    this.tvCurrentUsersCount = tvCurrentUsersCount;
    this.tvUnstableInternet = tvUnstableInternet;
    this.videoContainerFl = videoContainerFl;
    this.detailCard = detailCard;
    this.coordinatorLayout = coordinatorLayout;
    this.footerLayout = footerLayout;
    this.overlayContainer = overlayContainer;
    this.videoOverLayPb = videoOverLayPb;
    this.videoOverviewRv = videoOverviewRv;
    this.videoThumbIv = videoThumbIv;
    this.videoTitleTv = videoTitleTv;
    this.youtubePlayerView = youtubePlayerView;
    this.actionChip = actionChip;
    this.badgeText = badgeText;
    this.bottomIcon = bottomIcon;
    this.bottomSheetOverlay = bottomSheetOverlay;
    this.chatContainer = chatContainer;
    this.collapseFab = collapseFab;
    this.contentContainer = contentContainer;
    this.fab = fab;
    this.loadingBar = loadingBar;
    this.playbackOverlayView = playbackOverlayView;
    this.primaryButton = primaryButton;
    this.promoStickyView = promoStickyView;
    this.screenshotLayout = screenshotLayout;
    this.sidePanel = sidePanel;
    this.sidePanelToggle = sidePanelToggle;
    this.thumbnailContainer = thumbnailContainer;
    this.nextActivityLayout = nextActivityLayout;
    this.firstAction = firstAction;
    this.secondAction = secondAction;
    this.thirdAction = thirdAction;
    this.rankAction = rankAction;
    this.infoAction = infoAction;
    this.updateTitle = updateTitle;
    this.updateIcon = updateIcon;
    this.updateMessage = updateMessage;
    this.closeIcon = closeIcon;
    this.updateNowButton = updateNowButton;
  }

  /** The horizontal divider of the action row. */
  @Nullable
  public View getDividerView() {
    // Returns the root view of contentBinding, or null when contentBinding is null. Without the
    // check, an absent divider binding would throw a NullPointerException here.
    return contentBinding != null ? contentBinding.getRoot() : null;
  }

  /** This layout has no side dividers beside the player. */
  @Nullable
  public View getLeftDivider() {
    return null;
  }

  /**
   * Also always null, so any caller must treat the right divider as absent.
   */
  @Nullable
  public View getRightDivider() {
    return null;
  }

  /**
   * getMovableFab, getFabButton and getTakeScreeshotFab all return takeScreenshotFab, so each name
   * reaches the same button.
   */
  public com.dornerio.tbapp.customviews.MovableFloatingActionButton getMovableFab() {
    return takeScreenshotFab;
  }

  /**
   * The same object as getMovableFab returns, so a click listener set through one name replaces
   * any listener set through another.
   */
  public com.dornerio.tbapp.customviews.MovableFloatingActionButton getFabButton() {
    return takeScreenshotFab;
  }

  /**
   * Maps to videoOverviewRv, the only field typed as a RecyclerView.
   */
  public androidx.recyclerview.widget.RecyclerView getRecyclerView() {
    return videoOverviewRv;
  }

  /**
   * Returns videoTitleTv under the name getBottomTitle.
   */
  public android.widget.TextView getBottomTitle() {
    return videoTitleTv;
  }

  /**
   * Returns stripRoot, a FrameLayout, widened to View.
   */
  public android.view.View getBottomContainer() {
    return stripRoot;
  }

  /**
   * Returns youtubePlayerView directly. It is the only field of that library's player type.
   */
  public com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView getYouTubePlayer() {
    return youtubePlayerView;
  }

  /**
   * Returns downloadPdfChip, not actionChip.
   */
  public com.google.android.material.chip.Chip getChip() {
    return downloadPdfChip;
  }

  /**
   * Returns the reminder frame mcVideoRemindFl widened to View.
   */
  public android.view.View getButtonContainer() {
    return mcVideoRemindFl;
  }

  /**
   * Returns leaderBoardFragmentHolder and keeps its FrameLayout type.
   */
  public android.widget.FrameLayout getBannerContainer() {
    return leaderBoardFragmentHolder;
  }

  /**
   * Returns composeViewContainer widened to View, not mClassFacultyCouponRoot, which is the
   * FragmentContainerView field.
   */
  public android.view.View getFragmentContainer() {
    return composeViewContainer;
  }

  /**
   * Returns the same TextView as getLiveViewerCountTv, widened to View.
   */
  public android.view.View getBadgeLayout() {
    return tvCurrentUsersCount;
  }

  /**
   * getVideoPlayerContainer, getFabContainer and getVideoContainer all return videoContainerFl.
   * The first and last keep the FrameLayout type, while getFabContainer widens it to View.
   */
  public android.widget.FrameLayout getVideoPlayerContainer() {
    return videoContainerFl;
  }

  /**
   * Returns coordinatorLayout as a View, not the root of toolbarBinding.
   */
  public android.view.View getToolbarContainer() {
    return coordinatorLayout;
  }

  /**
   * The same SwipeRefreshLayout that getSwipeRefreshLayout returns.
   */
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRefreshLayout() {
    return swipeRefresh;
  }

  /**
   * getOverlayView and getEmptyContainer both return overlayContainer, so changing visibility
   * through one name changes it for the other.
   */
  public android.view.View getOverlayView() {
    return overlayContainer;
  }

  /**
   * Returns videoContainerFl widened to View, the same frame getVideoPlayerContainer returns.
   */
  public android.view.View getFabContainer() {
    return videoContainerFl;
  }

  /**
   * Returns playerView as a plain View. It is a different field from youtubePlayerView.
   */
  public android.view.View getExoPlayerContainer() {
    return playerView;
  }

  /**
   * Returns videoOverLayPb. playerLoadingPb and loadingBar are separate bars.
   */
  public android.widget.ProgressBar getBottomProgress() {
    return videoOverLayPb;
  }

  /**
   * Returns actionsLayout widened to View.
   */
  public android.view.View getBottomLayout() {
    return actionsLayout;
  }

  /**
   * The same frame that getOverlayView returns.
   */
  public android.view.View getEmptyContainer() {
    return overlayContainer;
  }

  /**
   * The third name for takeScreenshotFab, spelled as declared.
   */
  public com.dornerio.tbapp.customviews.MovableFloatingActionButton getTakeScreeshotFab() {
    return takeScreenshotFab;
  }

  /**
   * Returns swipeRefresh, as getRefreshLayout does.
   */
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getSwipeRefreshLayout() {
    return swipeRefresh;
  }

  /**
   * Returns videoContainerFl with its FrameLayout type.
   */
  public android.widget.FrameLayout getVideoContainer() {
    return videoContainerFl;
  }

  /**
   * Returns tvCurrentUsersCount typed as a TextView, unlike getBadgeLayout, which returns it as a
   * View.
   */
  public android.widget.TextView getLiveViewerCountTv() {
    return tvCurrentUsersCount;
  }

}
