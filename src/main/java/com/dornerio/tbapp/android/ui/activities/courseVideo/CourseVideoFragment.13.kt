package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLessonStartedResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment.LessonModulesExploreBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.pdfNotes.PdfNotesDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.reportVideoDialog.ReportVideoDialogFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.AppUtils
import com.dornerio.tbapp.base.utils.ThemeUtils
import com.dornerio.tbapp.livechat_module.liveChat.LiveChatTroubleShootBottomSheetDialogFragment
import com.dornerio.tbapp.models.masterclassmodule.v2.videoAndLesson.MasterclassVideoActionsModel
import com.dornerio.tbapp.resource_module.R
import app.databinding5.TabbedContentBinding
import eventattributes.CourseVideoEventAttributes
import app.analytics.events.MasterclassRemindMeClickedEvent
import app.analytics.events.SelectLessonStartedEvent
import brisazo.FeedbackUtils
import app.masterclass.MasterclassAdapter
import app.analytics.events2.MasterClassExploreActivityEvent
import app.analytics.events2.MasterclassSeriesJoinedEvent
import app.referral.ShareHelper
import tw0.c_2
import app.videoplayer.VideoPlayerController
import viewmodel.CourseVideoViewModel
import vx0.m_2
import yx0.a_2
import zx0.b_2
import java.util.concurrent.TimeUnit
import vx0.*

class CourseVideoFragment : BaseFragment() {
    // ============ Companion Object ============
    companion object {

        private const val VIDEO_HEIGHT = 640
        /**
         * Interval, in seconds, passed to startTimer.
         */
        private const val MESSAGE_TICK = 1L
        private const val SHARED_VALUE_NAME = "ro.miui.ui.version.name"

        /**
         * Creates a new instance of [CourseVideoFragment].
         * Use this method to instantiate the fragment with a bundle for arguments.
         *
         * @param bundle The arguments for configuring the fragment.
         * @return A new instance of [CourseVideoFragment].
         */
        fun newInstance(bundle: Bundle) = CourseVideoFragment().apply {
            arguments = bundle
        }
        /**
         * Kept in the companion object, so one saved position is shared by every instance of this
         * fragment and outlives any single instance in the same process.
         */
        private var lastFreezeTime = 0L
        fun setSavedPosition(time: Long) {
            lastFreezeTime = time
        }
        fun getPlaybackPosition(): Long = lastFreezeTime
        private fun handleRetryClick(fragment: CourseVideoFragment, view: View) {
            fragment.onRetryClick()
        }
        private fun handleCloseClick(fragment: CourseVideoFragment, view: View) {
            fragment.onCloseClick()
        }
    }
    private val commandHandler: b_2 = b_2()
    private var videoHeight = VIDEO_HEIGHT
    private var batchId4: String? = null
    private var sectionId: String? = null
    private var isLoading = false
    private lateinit var binding: TabbedContentBinding
    private var playerController: VideoPlayerController? = null
    private var controlsHidden = false
    private var subjectId: String? = null
    private var courseName: String? = null
    private var batchId3: String? = null
    private var entityId: String? = null
    private var lessonId: String? = null
    private var lessonId2: String? = null
    private var batchId5: String? = null
    private var courseId4: String? = null
    private var lessonModulesSheet: LessonModulesExploreBottomSheet? = null
    private var analyticsTracker: ShareHelper? = null
    private var courseId2: String? = null
    private var teacherName: String? = null
    private var reportVideoDialog: ReportVideoDialogFragment? =null
    private var pdfNotesDialog: PdfNotesDialogFragment? = null
    private var actionsAdapter: MasterclassAdapter? = null
    private var actionItems: List<Any>? = null
    private var downloading: Boolean = false
    private var chromeHeight = 0
    private var helpDialog: LiveChatTroubleShootBottomSheetDialogFragment? = null
    private var ignoredFlag: Int = 0
    private var hasCoupon: Boolean = false
    /**
     * The view model is created on first access and scoped to this fragment, so it survives
     * configuration changes with the fragment.
     */
    private val viewModelLazy: Lazy<CourseVideoViewModel> = lazy {
        ViewModelProvider(this)[CourseVideoViewModel::class.java]
    }
    private var isOfflineMode: Boolean? = null
    private var batchId2: String? = null
    private fun showPlayerViews() {
        // The bottom title respects controlsHidden, while the other overlays are always shown.
        binding.bottomTitle?.visibility = if (controlsHidden) View.GONE else View.VISIBLE
        binding.toolbarBinding?.toolbarRoot?.visibility = View.VISIBLE
        binding.detailsBinding?.sectionRoot?.visibility = View.VISIBLE
        binding.emptyContainer.visibility = View.VISIBLE
        binding.headerLayout?.visibility = View.VISIBLE
        updateViewVisibility()
        // Playback is stopped here, unlike hideVideoOverlays, which only pauses it.
        playerController?.stopPlayback()
    }

    private fun hideVideoOverlays() {
        binding.bottomTitle?.visibility = View.GONE
        binding.toolbarBinding?.toolbarRoot?.visibility = View.GONE
        binding.detailsBinding?.sectionRoot?.visibility = View.GONE
        binding.headerLayout?.visibility = View.GONE
        hideControls()
        // Pausing keeps the playback position, so playback can resume after the overlays come
        // back.
        playerController?.onPause()
        // Open dialogs are closed so none stay over the video while the overlays are hidden.
        reportVideoDialog?.dismiss()
        c_2.b().j(FeedbackUtils())
        resetUiState()
        dismissHelpDialog()
    }

    private fun sendVideoShareAnalytics() {
        // Sharing needs both a context and entityId. The other ids are passed through even when
        // they are null.
        context?.let { safeContext ->
            entityId?.let { entityIdValue ->
                viewModel.shareVideo(
                    safeContext,
                    entityIdValue,
                    courseId2,
                    batchId3,
                    teacherName,
                    subjectId,
                    batchId5
                )
            }
        }
    }

    private fun updateLessonModules(actionItems: List<Any>) {
        // Stays true when the sheet is not showing, which marks the module update as pending; it
        // drops to null only once the open sheet has been refreshed.
        isOfflineMode = true
        val existingSheet = lessonModulesSheet
        // Push modules only into a sheet that is attached and on screen; refreshing a detached or
        // hidden sheet would act on a view that is not shown.
        if (existingSheet != null && existingSheet.isAdded && existingSheet.isVisible) {
            getViewModel2().updateModules(actionItems.toMutableList())
            lessonModulesSheet?.refreshModules()
            isOfflineMode = null
        }
    }
    private fun startTimer() {
        // Each non-null tick is forwarded to onNext; null ticks are ignored.
        commandHandler.e(
            m_2.B(MESSAGE_TICK, TimeUnit.SECONDS)
                .R(a_2.a())
                .M { tick -> tick?.let { onNext(it) } }
        )
    }

    private fun hidePlaybackPanel() {
        with(binding) {
            bottomContainer?.visibility = View.GONE
            rightDivider?.visibility = View.GONE
            leftDivider?.visibility = View.GONE
        }
        playerController?.setCaptionsVisible(false)
    }
    private fun trackCourseVideoEvent(event: String) {
        val courseVideoEventAttributes = CourseVideoEventAttributes(
            lessonId2, courseId2, batchId4, sectionId, subjectId,
            batchId5, "CourseVideo", event
        )
        // When the fragment has no context, the event is dropped rather than queued.
        context?.let {
            AnalyticsTracker.track(
                MasterClassExploreActivityEvent(courseVideoEventAttributes),
                it
            )
        }
    }

    private fun showBottomControls() {
        with(binding) {
            bottomTitle?.visibility = if (controlsHidden) View.GONE else View.VISIBLE
            toolbarBinding?.toolbarRoot?.visibility = View.VISIBLE
            detailsBinding?.sectionRoot?.visibility = View.VISIBLE
            headerLayout?.visibility = View.VISIBLE
        }
        // The header views are shown before showContentViews runs, and playback is stopped only
        // after both steps.
        showContentViews()
        playerController?.stopPlayback()
        with(binding) {
            // The empty container and image root are made visible after playback stops;
            // resetUiState hides them again.
            emptyContainer.visibility = View.VISIBLE
            imageBinding?.imageRoot?.visibility = View.VISIBLE
        }
    }

    private fun updateVideoActions(freshAssignments: Boolean) {
        // When actionItems is null, the function returns here and the adapter keeps its current
        // list.
        val updatedItems = actionItems?.map { action ->
            when (action) {
                is MasterclassVideoActionsModel -> action.copy(
                    downloadVisible = freshAssignments
                )
                else -> action
            }
        } ?: return

        // The adapter gets the new list before the field is replaced, so later updates map from
        // what is on screen.
        actionsAdapter?.submitList(updatedItems)
        actionItems = updatedItems
    }

    private fun trackLessonVisited() {
        AnalyticsTracker.track(
            SelectLessonStartedEvent(
                SelectLessonStartedResumedEventAttributes(
                    batchId4,
                    lessonId2 ?: "",
                    "CourseVideo",
                    courseId4,
                    null,
                    null,
                    courseId2,
                    null,
                    null,
                    null,
                    subjectId,
                    batchId5,
                    getLessonStatus(),
                    lessonId
                    ),
                "masterclass_lesson_page_visited",
                true,
                ), context
        )
    }


    private fun applyTopMargin() {
        // The banner margin is applied in portrait only. The cast requires the container's layout
        // params to be MarginLayoutParams.
        if (!isLandScape()) {
            // With chromeHeight at 0, this clears the top margin.
            binding.bannerContainer?.run {
                (layoutParams as ViewGroup.MarginLayoutParams).topMargin = chromeHeight
            }
        }
    }
    private fun showPlaybackPanel() {
        with(binding) {
            bottomContainer?.visibility = View.VISIBLE
            // Only the left divider is shown with the panel; the right divider stays hidden here
            // and in hidePlaybackPanel.
            rightDivider?.visibility = View.GONE
            leftDivider?.visibility = View.VISIBLE
        }
        // Caption visibility follows the panel: on when it is shown, off in hidePlaybackPanel.
        playerController?.setCaptionsVisible(true)
    }

    private fun resetUiState() {
        with(binding) {
            // The icon is reset to a fixed 90-degree rotation, whatever its state was before.
            actionBarIcon?.rotation = 90f
            summaryCard?.visibility = View.GONE
            footerLayout?.visibility = View.GONE
        }
        binding.movableFab?.l()
        binding.emptyContainer.apply {
            visibility = View.GONE
        }
        // Clearing hasCoupon here means a coupon state never survives a UI reset.
        hasCoupon = false
        pdfNotesDialog?.dismiss()
        binding.dividerView?.visibility = View.GONE
        binding.fragmentContainer?.visibility = View.GONE
        binding.imageBinding?.imageRoot?.visibility = View.GONE
    }
    private fun clearBackground() {
        binding.toolbarBinding?.toolbarRoot?.setBackgroundColor(Color.BLACK)
    }
    private fun dismissHelpDialog() {
        // The dialog is dismissed only when its dialog is showing; a helpDialog that is null or
        // not showing is left alone.
        helpDialog?.takeIf { it.dialog?.isShowing == true }?.dismiss()
    }
    private fun isVersionAtLeast(): Boolean {
        // A null version code gives false. Because ignoredFlag starts at 0, any non-null code
        // passes until that field is raised.
        return AppUtils.Instance.getAppVersionCode()?.toInt()
            ?.let { it >= ignoredFlag } ?: false
    }

    private fun trackVideoView(isPayScreenToSalesPage: Boolean) {
        context?.let {
            AnalyticsTracker.track(
                MasterclassRemindMeClickedEvent(buildEventProperties(isPayScreenToSalesPage)),
                it
            )
        }
    }
    private fun resetCardBackground() {
        binding.toolbarBinding?.toolbarCard?.apply {
            setCardBackgroundColor(
                ThemeUtils.getThemeValue(
                    binding.root.context,
                    R.attr.color_appSecondaryBackground
                )
            )
        }
        binding.toolbarBinding?.toolbarRoot?.setBackgroundColor(Color.TRANSPARENT)
    }
    private fun hideOverlay() {
        with(binding) {
            detailCard?.visibility = View.GONE
        }
    }
    private fun isMiui(): Boolean {
        // True when the named system property has any non-empty value.
        return !TextUtils.isEmpty(AppUtils.Instance.getSystemProperty(SHARED_VALUE_NAME))
    }
    private fun trackMasterclassJoined() {
        val product = getFirstTarget()
        val analyticsData = MasterclassSeriesJoinedEventAttributes(
            batchId4, sectionId, "CourseVideo",
            product?.title ?: "", product?.id ?: "", courseName ?: "", batchId2 ?: "",
            batchId5, subjectId
        )
        // The event is skipped when the fragment has no context.
        context?.let { AnalyticsTracker.track(MasterclassSeriesJoinedEvent(analyticsData), it) }
    }

    private fun getViewModel2(): CourseVideoViewModel = viewModelLazy.value

    private fun hideRootView() {
        with(binding) {
            mediaBinding?.root?.visibility = View.GONE
        }
    }

}
