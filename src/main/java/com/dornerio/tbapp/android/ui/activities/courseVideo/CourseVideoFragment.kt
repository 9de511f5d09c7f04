package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.AppUpdateManager
import com.skydoves.balloon.Balloon
import com.jaltetia.liveclasspolling.ui.fragments.LivePollingQuestionsFragment
import com.jaltetia.liveclasspolling.ui.fragments.rankLeaderboard.ClassRankFragment
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.GetTestbookPassBottomSheet
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment.LessonModulesExploreBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.nextActivitiesSchedule.NextActivitiesScheduleDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.notes.VideoNotesFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.pdfNotes.PdfNotesDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.reportVideoDialog.ReportVideoDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.select.VideoSelectFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.selectFromGalveVan.VideoSelectFromGalveVanFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.livechat_module.liveChat.LiveChatTroubleShootBottomSheetDialogFragment
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClicked
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.velviRa.VelviRaEnrollDialogFragment
import brisazo.BrisaZoViewModel
import course.CourseViewModel
import app.velvira.VelviRaViewModel
import app.coursevideo.CourseVideoViewModel
import coursevideoshared.CourseVideoSharedViewModel
import coursevideostate.CourseVideoStateViewModel
import app.databinding5.TabbedContentBinding
import downloadstate.DownloadStateHelper
import eventattributes.ScreenshotAttributes
import app.analytics.events.CourseAnalyticsEvent
import app.analytics.events.MasterclassScreenshotEvent
import app.module.fragments.MutableFragmentListAdapter
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lesson.ui.LessonsExploreViewModel
import lessonmodule.ModuleViewModel
import app.masterclass.model.VideoLessonSeriesDetail
import viewmodel.PrinoVexViewModel
import app.masterclass.LessonItemDecoration
import app.masterclass.MasterclassAdapter
import moduleState.FlagViewModel
import notes.NoteViewModel
import app.videoplayer.VideoPlayerController
import rating.RatingController
import videodownload.VideoDownloadViewModel

class CourseVideoFragment : BaseFragment() {
    private var selectedIndex: Int = -1
    private var currentIndex: Int = 0
    private var videoWidth: Int = 360
    private var videoHeight: Int = 640
    private var cachedIndex: Int = 0
    private var watchStartTime = 0L
    private var fabVisible: Boolean = true
    private var defaultLocked = false
    private var isMuteMode: Boolean = false
    private var isEnrolled: Boolean = false
    private var cachedFlag: Boolean? = null
    private var isControlsVisible: Boolean = true
    private val videoSeekKey = "VideoActivity.POSITION"
    private var isGoalSubs: Boolean = false
    private var isCoding = false
    private var isSheetReady = false
    private var courseSlug: String? = null
    private var goalId: String? = null
    private var bufferPosition: Long = 0L
    private var ratingShown = false
    private var streamingIdFrom: String = ""
    private var ongoingQuestion: OngoingQuestion? = null
    private var endTimeMillis: Long = 0L
    private var startTime: Long = 0L
    private var defaultInterval: Long = 5L
    private var lastUpdateTime: Long = 0L
    private var isNextSheetVisible = false
    private var lastSeekTime: Long = 0L
    private var isReportDisabled: Boolean = false
    private var classTitle: String = "UNKNOWN"
    private val brisaZoViewModel by viewModels<BrisaZoViewModel>()
    private var courseResponse: CourseResponse? = null
    private var isDemoOverlay: Boolean = false
    private var courseId2: String = ""
    private var elapsedTime = 0L
    private var courseType: String = ""
    private var moduleId: String = ""
    private var lessonLabel: String = ""
    private var subjectId: String = ""
    private var sectionId: String = ""
    private var lessonSlug: String = ""
    private val collapsedHeight = 123
    private val expandedHeight = 124
    private var bufferedTime = 0
    private val notesTabIndex = 1
    private val classRankTabIndex = 2
    private val landscapeHeight = 3
    private var isReminderSet = false
    private var isCompleted = false
    private var isDemoClassEligible: Boolean = false
    private var isRetryPending = false
    private var isDownloadEnabled: Boolean = false
    private var sessionId: String = "CourseVideoFragment"
    private val courseVideoSharedViewModel by viewModels<CourseVideoSharedViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )
    private var startTime2: Long = 0L
    private var savedState: Bundle? = null
    private var defaultPipAuto: Boolean = true
    private var tooltipBalloon: Balloon? = null
    private var reportTooltipBalloon: Balloon? = null
    private var livePollingFragment: LivePollingQuestionsFragment? = null
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var bottomSheetBehavior2: BottomSheetBehavior<ConstraintLayout>? = null
    private var hasSentGoalEvent = false
    private var topicIdList: String? = null
    private var promoCourseType: String? = null
    private var entityId: String? = null
    private var classId3: String? = null
    private var currentVideoWidth: Int = videoWidth
    private var screenHeight: Int = 0
    private var tabPagerAdapter: MutableFragmentListAdapter? = null
    private var notesFragment: VideoNotesFragment? = null
    private var videoSelectFragment: VideoSelectFragment? = null
    private var galveVanSelectFragment: VideoSelectFromGalveVanFragment? = null
    private var classRankFragment: ClassRankFragment? = null
    private var isFullScreen2: Boolean = true
    private var autoPlay: Boolean = true
    private var reportVideoDialog: ReportVideoDialogFragment? = null
    private var nextActivitiesDialog: NextActivitiesScheduleDialogFragment? = null
    private var isDownloaded = false
    private var seemsDemoContent: Boolean = false
    private var hasCoupon: Boolean = false
    private var enrollDialogFragment: VelviRaEnrollDialogFragment? = null
    private var courseId: String = ""
    private var videoId: String? = ""
    private var batchId: String = ""
    private var contentType: String = ""
    private var teacherName: String = ""
    private var subjectName: String = ""
    private var courseName: String = ""
    private var classId: String = ""
    private var packageId: String = ""
    private var isMasterClass = false
    private var moduleType: String = ""
    private var isDownloading: Boolean = false
    private var liveClassIdList: String = ""
    private var isMuted: Boolean = false
    private var isPreviewMode = false
    private var isDrmVod: Boolean = false
    private var isAutoPlay: Boolean = false
    private var testId: String = ""
    private var isPipActive = false
    private var isCareerProgram: Boolean = false
    lateinit var viewModel: CourseVideoViewModel
    lateinit var activityViewModel: LessonsExploreViewModel
    lateinit var velviRaViewModel: VelviRaViewModel
    private var moduleStateHandlingViewModel: FlagViewModel? = null
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private var prinoVexViewModel: PrinoVexViewModel? = null
    private lateinit var noteViewModel: NoteViewModel
    private var moduleViewModel: ModuleViewModel? = null
    private val viewModelLazy = activityViewModels<CourseVideoStateViewModel>()
    lateinit var courseViewModel: CourseViewModel
    private var controlsHidden = false
    private var isPaused: Boolean = false
    private var isBuffering: Boolean = false
    private var labelPair: Pair<String, String>? = null
    private var helpDialog: LiveChatTroubleShootBottomSheetDialogFragment? = null
    private var isDemo = false
    private var isDataReady: Boolean = true
    private var autoPlayEnabled: Boolean = false
    private var downloading = false
    private var lessonModulesSheet: LessonModulesExploreBottomSheet? = null
    lateinit var velviRaResponse: VelviRaResponse
    lateinit var product: Product
    private var testbookPassSheet: GetTestbookPassBottomSheet? = null
    private var tbPassSheet: TBPassBottomSheet? = null
    private var progressBarColor: String? = null
    private var entitlementFirstTime = true
    private var tbPassBottomSheet: TBPassBottomSheet? = null
    private var buttonText: String? = null
    private var isRecordingDialogShown: Boolean = false
    private var drmVodObject: DrmVodObject? = null
    private var isDemoPromptShown: Boolean = false
    private var showDownloadError: Boolean = false
    private var isAutoPlay2: Boolean = false
    private var isFullScreen: Boolean = false
    private var ratingController: RatingController? = null
    private var lessonId: String = ""
    private var galveVanVideoId: String = ""
    private var isDemo2 = false
    private var instructor: Instructor? = null
    private var sectionInfo: SectionInfo? = null
    private var actionItems: List<Any>? = null
    private var pdfNotesDialog: PdfNotesDialogFragment? = null
    private var actionsAdapter: MasterclassAdapter? = null
    private var lessonItemDecoration: LessonItemDecoration? = null
    private var ignoredFlag = 0
    private var currentSelectedRating = 0
    private var playerController: VideoPlayerController? = null
    private var pipActionSent = false
    private var startTime3: Long = 0L
    private var startTime4: Long = 0L
    private var isPipMode: Boolean = false
    private var isBuffering2: Boolean = false
    private val commandHandler = CompositeDisposable()
    private var currentPosition: Long = 0L
    private val disposables = CompositeDisposable()
    private var playbackPositionMs = 0L
    private val disposables2 = CompositeDisposable()
    private var duration: Long = 0L
    private var screenshot: Bitmap? = null
    private var isFullscreen: Boolean = false
    private var video: PlayerView? = null
    private var downloadConfig: VideoDownloadConfig? = null
    private var entitlementFirstTime2 = false
    private var isToastShown = false
    private var isLiveNowFirebase: Boolean = true
    private var buttonFlag: Int = 0
    private var isReporting = false
    private var isOfflineMode: Boolean? = null
    private var nextActivity: NextActivity? = null
    private var isHaveDemoClass: Boolean = false
    private var bottomSheetBehavior3: BottomSheetBehavior<ConstraintLayout>? = null
    private var isFullscreen2 = false
    private var isDataLoaded = false
    private var analytics: RemoteConfigManager = RemoteConfigManager.getInstance()
    private var appUpdateManager: AppUpdateManager? = null

    companion object {
        /**
         * Kept in the companion, so the value is shared across all fragment instances and outlives
         * any single one.
         */
        var savedPosition: Long = 0L

        fun newInstance(bundle: Bundle) = CourseVideoFragment().apply {
            arguments = bundle
        }
    }

    private fun startFirebaseFreezeTimer() {
        val firebaseFreezeTime = RemoteConfigManager.getInstance().reportVideoButtonFreezeTime()
        // The remote value is read as whole seconds and turned into milliseconds for delay, so 3
        // becomes 3000 ms; toInt() drops any fraction before scaling.
        val freezeTime = (firebaseFreezeTime.toInt() * 1000).toLong()
        // The flag is raised before the coroutine starts, so a report tap in the same frame
        // already sees the freeze; lifecycleScope cancels the reset if the fragment is destroyed
        // first, leaving the flag raised for that instance.
        isReporting = true
        lifecycleScope.launch {
            delay(freezeTime)
            isReporting = false
        }
    }

    private fun updateToolbarHeight() {
        val toolbarContainer = binding.toolbarContainer
        // The container may be missing in some layouts, in which case the last stored height is
        // kept.
        if (toolbarContainer != null) {
            screenHeight = toolbarContainer.height
        }
    }

    private fun updateDownloadButton(it: ModuleItemViewType) {
        // The download section is only touched in portrait; in landscape the button keeps whatever
        // state it had.
        if (!isLandScape()) {
            binding.downloadSection?.downloadLayout?.let { layout ->
                DownloadStateHelper().setDownloadState(
                    layout,
                    it,
                    it.downloadState,
                    videoDownloadViewModel
                )
            }
            // Label follows the download state: -1 shows the download title and also makes the
            // layout visible, 2 offers cancel, 3 shows downloaded, and any other state falls back
            // to the download title.
            binding.downloadSection?.downloadText?.let { textView ->
                val downloadText = when (it.downloadState) {
                    -1 -> {
                        binding.downloadSection?.downloadLayout?.visibility = View.VISIBLE
                        getString(com.dornerio.tbapp.resource_module.R.string.download_title)
                    }
                    2 -> getString(com.dornerio.tbapp.resource_module.R.string.cancel)
                    3 -> getString(com.dornerio.tbapp.resource_module.R.string.downloaded_title)
                    else -> getString(com.dornerio.tbapp.resource_module.R.string.download_title)
                }
                textView.text = downloadText
            }
        }
    }

    /**
     * Only Loading, Success and Error are handled; Success data is cast to
     * CourseModuleDetailsData, so any other payload type throws ClassCastException here.
     */
    private fun handleCourseModuleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> displayLoading()
            is RequestResult.Success -> handleModuleDetails(result.data as CourseModuleDetailsData)
            is RequestResult.Error -> handleError(result)
        }
    }

    // Replaces every lesson series item with a copy that is no longer marked as not joined.
    private fun refreshRecyclerItems() {
        // Stays -1 when no lesson series item is present, which skips the extra change
        // notification below.
        var index = -1
        val refreshedItems = actionItems?.mapIndexed { idx, it ->
            if (it is VideoLessonSeriesDetail) {
                // Only the last matching position is kept, so with several series items just the
                // final one gets the explicit notifyItemChanged.
                index = idx
                // A copy is made instead of changing the item, so the list adapter's diff sees a
                // new object with different content and rebinds it.
                it.copy(notJoined = false)
            } else it
        }

        // A null list leaves actionItems untouched; a non-null result replaces it so later
        // refreshes start from the updated items.
        refreshedItems?.let { actionItems = it }

        // Submitting null clears the adapter, which only happens when actionItems was already
        // null.
        actionsAdapter?.submitList(refreshedItems)
        // The explicit notify forces a rebind even if the diff judges the copied item equal to the
        // old one.
        if (index >= 0) {
            actionsAdapter?.notifyItemChanged(index)
        }
    }

    /**
     * The overlay is restored before playback resumes, so the badge reappears together with the
     * resumed video.
     */
    private fun hideLoadingState() {
        showOverlayView()
        playerController?.resumePlayback()
    }

    private fun trackConsumedDownload(it: VideoDownloadConfig) {
        // Cast is unchecked at compile time and throws if the stored config holds another type.
        val downloadType = it.moduleItemViewType as ModuleItemViewType
        AnalyticsTracker.trackEvent(
            CourseAnalyticsEvent(
                "Specific Course Internal",
                it.courseName,
                "Consumed Downloaded - ${downloadType.type}",
                it.videoId,
                it.videoLicenseResponse?.data?.name
            ),
            requireContext()
        )
    }

    private fun handleError(error: RequestResult.Error<*>) {
        // Bottom views and loaders are cleared first so neither the retry nor the error screen
        // appears over stale content.
        hideBottomViews()
        stopLoadingViews()
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            // With a network present, a pending retry takes priority over showing the server
            // error.
            if (isRetryPending) {
                retryLoading()
            } else {
                onServerError(error.error)
            }
        } else {
            // videoId is declared nullable, and the non-null assertion throws if it is null when
            // the network is down.
            viewModel.onNetworkUnavailable(videoId!!)
        }
    }

    private fun takeScreenshot() {
        try {
            // The screenshot handler runs before the bitmap check, so the screenshot field is read
            // after this call.
            handleScreenshotClick(ScreenShotClicked(true))
            // The preview, fab handling and delayed reveal only run in fullscreen with a captured
            // bitmap; the analytics event below runs either way.
            if (isFullscreen && screenshot != null) {
                binding.actionBarBinding.screenshotImage.setImageBitmap(screenshot)

                // In landscape the fab hides when the notes tab is current and hasCoupon is set;
                // in portrait it hides when the notes tab is current and the bottom sheet is fully
                // expanded.
                val shouldHideFab = if (isLandScape()) {
                    // The forced unwrap of currentItem throws when the view pager binding is
                    // absent; the catch below turns that into the failure toast.
                    val fragment = tabPagerAdapter?.getFragments()?.get(binding.viewPager?.currentItem!!)
                    fragment is VideoNotesFragment && hasCoupon
                } else {
                    val fragment = tabPagerAdapter?.getFragments()
                        ?.get(binding.toolbarBinding?.viewPager?.currentItem!!)
                    fragment is VideoNotesFragment &&
                            (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED)
                }

                if (shouldHideFab) binding.actionBarBinding.root.visibility = View.GONE
                else showTranslateAnimation()

                binding.movableFab.l()
                viewModel.scheduleRevealAfterDelay()
            }

            val getTitle = viewModel.getCourseModuleDetails()
            // An empty title is sent when the module details, target list or first entry are
            // missing.
            val title = getTitle?.entity?.target?.getOrNull(0)?.title ?: ""

            // The screenshot event is only tracked for masterClassSeries content.
            if (contentType == "masterClassSeries") {
                AnalyticsTracker.trackEvent(
                    MasterclassScreenshotEvent(
                        ScreenshotAttributes().apply {
                            setVideoId(videoId ?: "")
                            setBatchId(batchId)
                            setScreen("CourseVideo")
                            setTitle(title)
                            setLessonLabel(lessonLabel)
                            setVideoUrl(playerController?.getCurrentUrl() ?: "")
                            setCourseId(courseId2)
                            setCourseName(courseName)
                            setSectionId(sectionId)
                            setSubjectId(subjectId)
                        }
                    ),
                    context
                )
            }
        } catch (_: Exception) {
            ToastUtils.showToast(requireContext(), "Unable to take screenshot , Please try again")
        }
    }

    private fun showOverlayView() {
        // The badge is only shown while controls are visible; otherwise its visibility is left
        // unchanged.
        if (isControlsVisible) {
            binding.badgeLayout?.visibility = View.VISIBLE
        }
    }

    private lateinit var binding: TabbedContentBinding
}
