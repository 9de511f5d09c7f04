package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.analytics.TextEventAttributes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.jaltetia.liveclasspolling.ui.fragments.rankLeaderboard.ClassRankFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.VideoNotesFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.reportVideoDialog.ReportVideoDialogFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import app.databinding5.TabbedContentBinding
import app.analytics.events.FlexibleAppUpdatedEvent
import app.analytics.events.ReportVideoClickedEvent
import app.videoplayer.DisplayUtils
import app.videoplayer.VideoPlayerController

class CourseVideoFragment : BaseFragment() {

    private lateinit var courseName: String
    private lateinit var classTitle: String
    private var teacherName: String? = null
    private var courseId: String? = null
    private var videoId: String? = null
    private var isMasterClass = false
    private var isDownloadEnabled: Boolean = false
    private var entityId: String? = null
    private var batchId3: String? = null
    private var contentType: String? = null
    private var lessonId2: String? = null
    private lateinit var binding: TabbedContentBinding
    private var chromeHeight = 0

    // variable to store reference to player controller
    private var playerController: VideoPlayerController? = null
    private var isEntityLoaded = false
    private var reportVideoDialog: ReportVideoDialogFragment? = null
    private var ignoredFlag: Int = 0
    private var courseResponse: CourseResponse? = null

    private var notesFragment: VideoNotesFragment? = null
    private var classRankFragment: ClassRankFragment? = null
    private var startTime = 0L
    private var elapsedTime = 0L
    private var cachedIndex = 0
    private var pollTabIndex = 0
    private var defaultPageIndex = 0

    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var bottomSheetBehavior2: BottomSheetBehavior<ConstraintLayout>? = null
    private var bottomSheetBehavior3: BottomSheetBehavior<ConstraintLayout>? = null
    private var isPanelVisible = false

    private var playbackState: Int = 0

    private var autoPlay: Boolean = true
    private var screenHeight: Int = 0
    private val landscapeHeight: Int

    private fun updateAspectRatio(width: Int, videoWidth: Int, videoHeight: Int) {
        // In landscape the stored video size is left alone, so the last portrait dimensions are
        // what a later portrait pass sees.
        if (!isLandScape()) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            val calculatedRatio = DisplayUtils.calculateRatio(videoWidth, videoHeight)
            // The height scales with the given width, e.g. width 1080 at ratio 0.5625 gives 607.
            val calculatedHeight = (width * calculatedRatio).toInt()
            val lp = binding.overlayView?.getLayoutParams()
            lp?.height = calculatedHeight
        }
    }

    private var videoWidth: Int = 360
    private var videoHeight: Int = 640
    private var isControlsVisible: Boolean = true // by default video controls are visible

    private var isOfflineMode: Boolean? = null

    private var lastUpdateTime = 0L

    private fun bindVideoPlayerData(videoPlayerData: VideoPlayerData) {
        // Content is shown before playback starts; the tab indexes are stored only after playVideo
        // returns.
        showVideoContent()
        playVideo(videoPlayerData)

        cachedIndex = videoPlayerData.cachedIndex
        pollTabIndex = videoPlayerData.pollTabIndex
    }

    private fun getNotesFragment(): Fragment? {
        // Built once and cached, so the arguments read here are those at first call; later changes
        // to the ids are not picked up.
        if (notesFragment == null) {
            val args = Bundle()
            args.putString("moduleId", videoId)
            args.putString("courseId", courseId)
            args.putBoolean(
                "is_from_masterclass",
                isMasterClass || isDownloadEnabled
            )
            args.putString("parent_id", batchId3)
            args.putString("parent_type", contentType)
            args.putString("lesson_id", lessonId2)
            notesFragment = VideoNotesFragment.newInstance(args)
        }
        return notesFragment
    }

    private fun getClassRankFragment(): Fragment? {
        if (classRankFragment == null) {
            // No fragment is made while entityId is blank, so this returns null until an entity id
            // arrives; the result is cached after that.
            if (!entityId.isNullOrBlank()) {
                classRankFragment = ClassRankFragment.newInstance(
                    entityId!!, batchId3, contentType, lessonId2, isLandScape()
                )
            }
        }
        return classRankFragment
    }

    private fun reportVideoIssue(videoUrlQuest: String?) {
        if (!isReporting) {
            AnalyticsTracker.track(ReportVideoClickedEvent(getReportInfo()), requireContext())
            var streamUrl = videoUrlQuest
            // An empty or null URL falls back to teacherName as the stream value.
            if (TextUtils.isEmpty(videoUrlQuest))
                streamUrl = teacherName

            val moduleDetailsData: CourseModuleDetailsData? = getViewModel().getModuleDetailsData()
            if (moduleDetailsData != null) {
                var target = ""

                // The first target's title is used only when the list and the title are both
                // non-empty; otherwise target stays "".
                if (moduleDetailsData.entity.target != null && moduleDetailsData.entity.target!!.isNotEmpty() && (moduleDetailsData.entity.target!![0].title != null && moduleDetailsData.entity.target!![0].title!!.isNotEmpty())) {
                    target = moduleDetailsData.entity.target!![0].title!!
                }

                var productType = ""
                // isDemoClass is checked first, so a demo class is reported as "Free" even when
                // isPremium is set. If no branch matches, productType stays "".
                when {
                    moduleDetailsData.entity.isDemoClass -> {
                        productType = "Free"
                    }
                    moduleDetailsData.basicClassInfo?.isPremium == true -> {
                        productType = "SelectCourse"
                    }
                    moduleDetailsData.basicClassInfo?.isPremium == false -> {
                        productType = "LearnCourse"
                    }
                }

                // videoId and courseId must be set before reporting, or the !! throws.
                reportVideoDialog = ReportVideoDialogFragment.newInstance(
                    videoId!!,
                    courseId!!,
                    playerController?.getCurrentUrl(),
                    streamUrl,
                    target,
                    productType,
                    getViewModel().getCurrentEntity()?.isLiveNow ?: false,
                    contentType
                )
            }

            // When module details are null, this shows whatever dialog was built on an earlier
            // call, or nothing if none was built.
            reportVideoDialog?.show(parentFragmentManager, "ReportVideoDialogFragment")
        } else {
            ToastUtils.showErrorToast(requireContext(), "Please wait before reporting another issue")
        }
    }

    private var isBufferingStarted = false

    private var cumulativeBufferTime = 0L
    private var isReporting = false

    private var isMuted: Boolean = false

    private fun onVelviRaLoaded(response: VelviRaResponse?) {
        courseResponse = response?.courseResponse
        // The !! throws when the response, its data or its product is null, before any of the
        // branches below run.
        product = courseResponse?.data?.product!!

        // Purchase is checked before enrollment status, so a buyer always gets the go-to-course
        // button even after enrollment closes.
        if (courseResponse?.data?.isPurchased == true) {
            setupGoToCourseButton()
        } else if (response?.isEnrollmentOver == true) {
            ToastUtils.showToast(context, "Enrollment is over for this course")
        } else {
            bindProduct(product)
        }
    }

    private fun updateVideoControls(entity: Entity, isAddedToPlaylist: Boolean?) {
        binding.progressBinding?.root?.visibility = View.VISIBLE
        binding.chip?.visibility = View.GONE

        if (entity.hasAccess) {

            val hasResources: Boolean? = entity.resourceUrls?.isNotEmpty()
            // showResources is true when isPDFNotRequired is null or false, so a missing flag
            // shows the notes button; only an explicit true hides it.
            val showResources =	!(entity.isPDFNotRequired != null &&
					entity.isPDFNotRequired != false)


            // hasResources is null when resourceUrls is null, and the == true check treats that
            // the same as an empty list.
            if (hasResources == true && showResources) {
                binding.progressBinding?.pdfNotesButton?.visibility = View.VISIBLE
                binding.progressBinding?.pdfNotesButton?.setOnClickListener { onPdfNotesClicked() }
            } else {
                binding.progressBinding?.pdfNotesButton?.visibility = View.GONE
                binding.progressBinding?.pdfNotesButton?.setOnClickListener(null)
            }
        }

        if (isMasterClass) {
            // For a master class a null playlist flag leaves the saved state untouched.
            isAddedToPlaylist?.let { setSavedState(it) }
        } else {
            setSavedState(entity.isSaved)
        }

        binding.progressBinding?.saveButton?.setOnClickListener { onSaveClicked() }
        binding.progressBinding?.entityButton?.setOnClickListener { onEntityClicked(entity) }

        // Both branches pass the inverse of the flag. A master class keys on isOffline, and other
        // classes key on availableForDownload.
        if (isMasterClass) {
            if (entity.isOffline) {
                setDownloadState(false, entity)
            } else {
                setDownloadState(true, entity)
            }
        } else {
            if (entity.availableForDownload) {
                setDownloadState(false, entity)
            } else {
                setDownloadState(true, entity)
            }
        }

        binding.progressBinding?.actionButton?.setOnClickListener { onActionClicked() }

        /**
         * Hide the entity button when all the action buttons are visible
         */
        if (binding.progressBinding?.saveButton?.visibility == View.VISIBLE &&
            binding.progressBinding?.entityButton?.visibility == View.VISIBLE &&
            binding.progressBinding?.pdfNotesButton?.visibility == View.VISIBLE &&
            binding.progressBinding?.controlsLayer?.visibility == View.VISIBLE &&
            binding.progressBinding?.actionButton?.visibility == View.VISIBLE
        ) {
            binding.progressBinding?.entityButton?.visibility = View.GONE
        }
    }

    /**
     * adjusting player height for fixed ratio
     * @param width
     * @param height
     */
    private fun adjustPlayerHeight(width: Int, height: Int, bitrateUrl: Int) {
        // Only portrait is resized; in landscape the sheet heights keep whatever was set last.
        if (!isLandScape()) {
            // playbackState holds the screen width here, not a playback state, and it is reused as
            // the base for the player height.
            playbackState = DisplayUtils.getScreenWidth(requireContext())
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)

            val aspectRatio = DisplayUtils.calculateRatio(width, height)
            val playerHeight = (playbackState * aspectRatio).toInt()

            // The sheet fills what is left below the player. For example, with screenHeight 2000,
            // a 1080-wide screen, a ratio of 0.5625 giving playerHeight 607, and bitrateUrl 100,
            // each sheet gets 1293.
            val sheetHeight: Int =  screenHeight - playerHeight - bitrateUrl
            chromeHeight = playerHeight

            binding.toolbarBinding?.sheetView?.layoutParams?.height = sheetHeight
            bottomSheetBehavior?.setPeekHeight(sheetHeight, true)
            binding.toolbarBinding?.sheetView?.requestLayout()
            binding.toolbarBinding?.sheetView?.invalidate()

            // All three sheets get the same height and peek height so switching between them keeps
            // the player area the same size.
            binding.playerBinding?.playerLayout?.layoutParams?.height = sheetHeight
            bottomSheetBehavior2?.setPeekHeight(sheetHeight, true)
            binding.playerBinding?.playerLayout?.requestLayout()
            binding.playerBinding?.playerLayout?.invalidate()

            binding.detailsBinding?.sheetLayout?.layoutParams?.height = sheetHeight
            bottomSheetBehavior3?.setPeekHeight(sheetHeight, true)
        }
    }

    companion object {

        /**
         * Shared by every instance of this fragment because it lives in the companion object.
         */
        var savedPosition: Long = 0L

        private fun onRetryButtonClick(fragment: CourseVideoFragment) {
            fragment.retry()
        }

        private fun onRetryLinkClick(fragment: CourseVideoFragment) {
            fragment.retry()
        }

        fun newInstance(arguments: Bundle): CourseVideoFragment {
            val pagFragment = CourseVideoFragment()
            pagFragment.arguments = arguments
            return pagFragment
        }

        /**
         * Handle the update button click of the flexible update dialog
         */
        private fun onUpdateNowClicked(
            flexibleUpdateDialog: Dialog,
            appUpdateInfo: AppUpdateInfo,
            REQUEST_UPDATE: Int,
            mContext : CourseVideoFragment,

        ) {
            // The dialog is hidden before the update flow starts and dismissed after it.
            flexibleUpdateDialog.hide()

            mContext.requestUpdateFlow(appUpdateInfo, REQUEST_UPDATE)

            flexibleUpdateDialog.dismiss()
        }

        /**
         * Track the user's click on the flexible update button and start the update flow
         */
        private fun trackUpdateClick(updatePriority: Long?,ctx : CourseVideoFragment,appUpdateInfo: AppUpdateInfo, REQUEST_UPDATE: Int) {
            TextEventAttributes().apply {
                name = "7160005"
                // A null priority is recorded as the text "null".
                type = updatePriority.toString()
                value = AnalyticsTracker.getCurrentScreenName()
                label = "FlexibleAppUpdateForLiveClass"
                // Tracking runs before the update flow is requested, so the event is sent even if
                // the flow request fails.
                AnalyticsTracker.track(FlexibleAppUpdatedEvent(this), ctx.context)
                ctx.requestUpdateFlow(appUpdateInfo, REQUEST_UPDATE)
            }
        }
    }
}
