package com.dornerio.tbapp.android.ui.activities.courseVideo

import app.analytics.events.CourseVideoCompletedEvent
import app.analytics.events.CourseVideoResumedEvent
import app.analytics.events.CourseVideoScreenEvent
import app.analytics.events.CourseVideoStartedEvent
import app.analytics.events.SelectVideoCompletedEvent
import app.analytics.events.SelectVideoResumedEvent
import app.analytics.events.SelectVideoStartedEvent
import app.analytics.events.GalveVanVideoCompletedEvent
import analyticsevents.StudyTabVideoResumedEvent
import app.analytics.events.GalveVanVideoStartedEvent
import app.analytics.events.ZaltetiaVideoCompletedEvent
import app.analytics.events.ZaltetiaVideoResumedEvent
import app.analytics.events.ZaltetiaVideoStartedEvent
import app.analytics.events.VideoBufferEvent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.media3.ui.PlayerView
import animation.ResizeHeightAnimation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.jaltetia.liveclasspolling.ui.fragments.LivePollingQuestionsFragment
import com.dornerio.tbapp.analytics.AnalyticsSession
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.nextActivitiesSchedule.NextActivitiesScheduleDialogFragment
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.reportVideo.reportVideoDialog.ReportVideoDialogFragment
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.base.utils.setDebouncedClickListener
import com.dornerio.tbapp.database.configs.VideoDownloadConfig
import com.dornerio.tbapp.livechat_module.liveChat.LiveChatFragment
import com.dornerio.tbapp.livechat_module.liveChat.ReplayLiveChatFragment
import com.dornerio.tbapp.models.brisaZo.FeedbackEntity
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.stateHandling.course.response.DrmVodObject
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import app.course.unpurchased.CourseViewModel
import dimens.DimenUtils
import disposables.DisposableContainer
import extensions.asLiveData
import extensions.fragmentScope
import extensions.loadImage
import lessons.LessonsExploreSharedViewModel
import galvevan.VideoSelectFromGalveVanViewModel
import videodownload.VideoDownloadViewModel
import app.videoplayer.DisplayUtils
import app.videoplayer.VideoPlayerController
import videoutils.VideoHelper

class CourseVideoFragment : BaseFragment() {

    private var videoStartTime: Long = 0L
    private lateinit var lessonsExploreSharedViewModel: LessonsExploreSharedViewModel
    private var isVideoEnded: Boolean = false
    private var isPaused: Boolean = false
    private var playerView: PlayerView? = null
    private var videoDuration: Long = 0L
    private var livePollingQuestionsFragment: LivePollingQuestionsFragment? = null
    private var videoDownloadConfig: VideoDownloadConfig? = null
    private var isDownloaded: Boolean = false
    private var isOfflineMode: Boolean = false
    private var courseResponse: CourseResponse? = null
    private var retryCount: Int = 0
    private var isChatOpen: Boolean = false
    private var isModuleListHidden: Boolean? = null
    private var nextActivity: NextActivity? = null
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var isBottomSheetInitialized: Boolean = false
    private var reportVideoDialogFragment: ReportVideoDialogFragment? = null
    private var nextActivitiesScheduleDialogFragment: NextActivitiesScheduleDialogFragment? = null
    private var isReported: Boolean = false
    private var isLiveChatEnabled: Boolean = false
    private var drmVodObject: DrmVodObject? = null
    private var isDrmVideo: Boolean = false
    private var isYoutubePlayer: Boolean = false
    private var currentQualityIndex: Int = 0
    private var isAutoPlayed: Boolean = false
    private var currentSpeedIndex: Int = 0
    private var instructor: Instructor? = null
    private var resumePosition: Long = 0L
    private var sectionInfo: SectionInfo? = null
    private var modules: List<Any>? = null
    private var videoHelper: VideoHelper? = null
    private var isDemoClass: Boolean = false
    private var isCoursePurchased: Boolean? = null
    private var chatHeight: Int = 0
    private var screenshotCount: Int = 0
    private var bottomInset: Int = 0
    private var videoPlayerController: VideoPlayerController? = null
    private var isOrientationLocked: Boolean = false
    private var isPromoEventTracked: Boolean = false
    private var isFreeClass: Boolean = false
    private var lastSeekTime: Long = 0L
    private var isFullScreen: Boolean = false
    private var bufferStartTime: Long = 0L
    private var isBuffering: Boolean = false
    private var isTimerRunning: Boolean = false
    private var isLiveClass: Boolean = false
    private var sessionStartTime: Long = 0L
    private var pauseTime: Long = 0L
    private var lastProgressUpdateTime: Long = 0L
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private var totalPlayTime: Long = 0L
    private var savedState: Bundle? = null
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var videoSelectFromGalveVanViewModel: VideoSelectFromGalveVanViewModel
    private var selectedIndex: Int = -1
    private var videoHeightPx: Int = 360
    private var videoWidthPx: Int = 640
    private var isFirstLaunch: Boolean = true
    private val screenName: String
    private var playStartTime: Long = 0L
    private val collapsedPeekHeight: Int
    private val expandedPeekHeight: Int
    private var entityType: String? = null
    private var isNotesOpened: Boolean = false
    private var moduleName: String? = null
    private var lessonId: String? = null
    private var chapterName: String? = null
    private var subjectTitle: String? = null
    private val notesDisposables: DisposableContainer
    private val playerDisposables: DisposableContainer
    private var isInitialized: Boolean = false
    private var analyticsSession: AnalyticsSession? = null

    companion object {
        /**
         * Kept on the companion, so it outlives any single fragment and is shared by every
         * instance in the process; line 483 adds to it on each study-tab completion.
         */
        var watchTime: Long = 0L

        /**
         * The bundle goes into `arguments` so the system can restore it when it recreates the
         * fragment; build instances here rather than through the constructor.
         */
        fun newInstance(bundle: Bundle): CourseVideoFragment {
            val fragment = CourseVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Registers every observer against viewLifecycleOwner, so they detach when the view is
     * destroyed and are added again on the next view. Call this only after the lateinit view
     * models used below have been assigned; reading one earlier throws
     * UninitializedPropertyAccessException. isDemoClass and isFreeClass are read once here to
     * decide which observers exist, so set them before this runs; changing them later adds no
     * observers.
     */
    private fun observeViewModels() {
        // Values of any other type than Feedbacks are ignored.
        getViewModel()?.getFeedbacks()?.observe(viewLifecycleOwner, Observer {
            if (it is Feedbacks) {
                onFeedbacksReceived(it)
            }
        })
        getBrisaZoViewModel().getFeedbackSubmitted().observe(viewLifecycleOwner, Observer {
            if (it is FeedbackEntity) {
                setFeedbackShown(true)
            }
        })
        // Missing career-program and purchase flags are treated as false.
        getProductViewModel().getProductFlagDetails().asLiveData().observe(viewLifecycleOwner, Observer { result ->
            if (result is RequestResult.Success) {
                handleProductFlagResult(result.data.productFlag?.isCareerProgram ?: false)
                setPurchased(result.data.hasPurchased ?: false)
            }
        })
        getProductViewModel().getCourseDetailsResult().asLiveData().observe(viewLifecycleOwner, Observer {
            handleCourseDetailsResult(it)
        })

        // Wrapped events are consumed by getContentIfNotHandled, so a value redelivered to a new
        // view, for example after rotation, is not acted on twice. The same holds for every
        // getContentIfNotHandled call below.
        getSharedViewModel().getViewerCount().asLiveData().observe(viewLifecycleOwner, Observer { event ->
            event?.getContentIfNotHandled()?.let { count ->
                if (count != 0L && shouldShowViewerCount()) {
                    binding.liveViewerCountTv?.text = count.toString()
                    binding.liveViewerCountTv?.visibility = View.VISIBLE
                } else {
                    binding.liveViewerCountTv?.visibility = View.GONE
                }
            }
        })
        // A pair whose second value is null is dropped without calling onDownloadStateChanged.
        videoDownloadViewModel.getDownloadState().asLiveData().observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { pair ->
                pair.second?.let { state ->
                    onDownloadStateChanged(pair.first, state)
                }
            }
        })
        // The download starts only from the callback passed to verifyMobileNumber.
        videoDownloadViewModel.getVerifyMobile().asLiveData().observe(viewLifecycleOwner, Observer { type ->
            MobileVerificationUtil.verifyMobileNumber(
                requireContext(),
                lifecycle,
                fragmentScope(),
                isTBPass = false,
                shouldShowBalloon = true,
                hasPurchasedU = true
            ) {
                startVideoDownload(type)
            }
        })

        // LiveData hands its latest value to a new observer, so a status that arrives before the
        // next line registers is still delivered.
        videoSelectFromGalveVanViewModel.loadSelectStatus()
        videoSelectFromGalveVanViewModel.getSelectStatus().observe(viewLifecycleOwner, Observer {
            handleVideoSelectResult(it)
        })

        // The error layout is hidden and the progress finished before the new URL is loaded, so a
        // stale error does not sit over the new video.
        getViewModel().getPlaybackUrl().asLiveData().observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let { url ->
                hideErrorLayout()
                completion()
                getPlayerController()?.loadVideo(url)
            }
        })
        getViewModel().getPlaybackError().asLiveData().observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let { error ->
                if (NetworkUtils.isConnected(requireContext())) {
                    handlePlaybackError(error)
                } else {
                    getViewModel().loadOfflineVideo(getVideoId()!!)
                }
            }
        })

        getViewModel().getShowProgress().asLiveData().observe(viewLifecycleOwner, Observer {
            if (it?.getContentIfNotHandled() != null) {
                setProgressVisible(true)
                showProgressView()
            }
        })

        getViewModel().getHideProgress().asLiveData().observe(viewLifecycleOwner, Observer {
            if (it?.getContentIfNotHandled() != null) {
                setProgressVisible(false)
                completion()
            }
        })

        getViewModel().getShowRetry().asLiveData().observe(viewLifecycleOwner, Observer {
            if (it?.getContentIfNotHandled() != null) {
                showRetryView()
            }
        })

        // The tooltip is shown only when isScreenshotTooltipEnabled() is true.
        getViewModel().getShowScreenshotTooltip().asLiveData().observe(viewLifecycleOwner,
            Observer {
                if (it?.getContentIfNotHandled() != null) {
                    if (isScreenshotTooltipEnabled()) {
                        getScreenshotBalloon()?.let { ballon ->
                            ballon.C0(binding.takeScreeshotFab, 0, 2)
                        }
                    }
                    // This lookup runs whether or not the tooltip was just shown.
                    getScreenshotBalloon()?.Q()?.findViewById<MaterialButton>(com.dornerio.tbapp.R.id.gotItBtn)?.let { gotItBtn ->
                        gotItBtn.setDebouncedClickListener {
                            getScreenshotBalloon()?.G()
                        }
                    }
                }
            })

        getViewModel().getHideScreenshotTooltip().asLiveData().observe(
            viewLifecycleOwner
        ) {
            if (it?.getContentIfNotHandled() != null) {
                getScreenshotBalloon()?.G()
            }
        }

        // Only landscape reacts to keyboard height; in portrait this observer does nothing.
        getSharedViewModel().getKeyboardHeight().asLiveData().observe(viewLifecycleOwner, Observer { keyboardHeight ->
            if (isLandScape()) {
                // Target chat height is half of getScreenHeight(); for 1080 px that is 540 px.
                val width = DisplayUtils.getScreenHeight(requireContext()) / 2
                if (keyboardHeight > 0) {
                    binding.chatContainer?.let { chatContainer ->
                        val heightAnimator = ResizeHeightAnimation(chatContainer, width)
                        // Both chat resize animations run for 400 ms.
                        heightAnimator.duration = 400.toLong()
                        chatContainer.startAnimation(heightAnimator)
                        setKeyboardHeight(keyboardHeight)
                    }
                    setKeyboardAdjusted(true)
                    // The player container shrinks by the keyboard height: with a 900 px container
                    // and a 300 px keyboard it becomes 600 px.
                    getPlayerController()?.setContainerHeight(getPlayerContainerHeight() - keyboardHeight)
                } else {
                    // When the keyboard closes, the chat returns to a fixed 300 dp and the player
                    // container to its full height. setKeyboardAdjusted(true) is called on this
                    // path too.
                    binding.chatContainer?.let { chatContainer ->
                        val heightAnimator =
                            ResizeHeightAnimation(
                                chatContainer,
                                DimenUtils
                                    .dpToPx(
                                        requireContext(),
                                        300F
                                    )
                            )
                        heightAnimator.duration = 400.toLong()
                        chatContainer.startAnimation(heightAnimator)
                        getPlayerController()?.setContainerHeight(getPlayerContainerHeight())
                        setKeyboardAdjusted(true)
                        setKeyboardHeight(keyboardHeight)
                    }
                }
            }
        })

        // Applies only in portrait. A null inset is passed to updateVideoSize as 0, but still
        // takes the adjustForInset branch; only an explicit 0 calls resetInset.
        getSharedViewModel().getNavigationBarHeight().asLiveData().observe(viewLifecycleOwner, Observer {
            if (isLandScape().not()) {
                updateVideoSize(getVideoWidth(), getVideoHeight(), it ?: 0)
                if (it == null || it != 0) {
                    adjustForInset()
                } else {
                    resetInset()
                }
            }
        })

        // The keyboard is always hidden first. The overlay toggles only in portrait while the
        // sheet state is STATE_EXPANDED, and updateFabVisibility runs in every case.
        getSharedViewModel().getToggleBottomSheet().asLiveData().observe(viewLifecycleOwner, Observer {
            hideKeyboard()
            if (isLandScape().not() && bottomSheetBehavior?.q0() == BottomSheetBehavior.STATE_EXPANDED) {
                if (binding.bottomSheetOverlay?.visibility == View.VISIBLE) {
                    binding.bottomSheetOverlay?.visibility = View.GONE
                } else {
                    binding.bottomSheetOverlay?.visibility = View.VISIBLE
                    bottomSheetBehavior?.T0(BottomSheetBehavior.STATE_EXPANDED)
                }
            }
            updateFabVisibility()

        })

        // Only a true value resumes playback; false is consumed and ignored.
        getSharedViewModel().getPlayWhenReady().asLiveData().observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let { wasPlaying ->
                if (wasPlaying) {
                    setPlayWhenReady(wasPlaying)
                    getViewModel().resumePlayback()
                }
            }
        })
        // When the click carries no timestamp, a copy is sent with the player's current timestamp,
        // which may itself be null if there is no controller.
        getViewModel().getScreenshotClicked().asLiveData().observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { screenShotClicked ->
                screenShotClicked.timeStamp?.let {
                    onScreenshotClicked(screenShotClicked)
                } ?: onScreenshotClicked(
                    screenShotClicked.copy(
                        timeStamp = getPlayerController()?.getCurrentTimestamp()
                    )
                )
            }
        })
        getViewModel().getCourseVideoScreenEvent().asLiveData().observe(
            viewLifecycleOwner
        ) {
            it.getContentIfNotHandled()?.let {
                AnalyticsTracker.trackEvent(CourseVideoScreenEvent(it, isLandScape()), context)
            }
        }
        getViewModel().getVideoBufferEvent().asLiveData().observe(
            viewLifecycleOwner
        ) {
            it.getContentIfNotHandled()?.let {
                // When offline, the network status is reported as "Unknown" rather than querying
                // the network type.
                val networkStatus =
                    if (isNetworkConnected()) {
                        NetworkUtils.getNetworkType(context)
                    } else {
                        "Unknown"
                    }
                AnalyticsTracker.trackEvent(VideoBufferEvent(
                    it.copy(
                        networkStatus = networkStatus,
                        courseName = getCourseName()
                    )
                ), context)
            }
        }

        getViewModel().getSelectVideoStartedEvent().asLiveData().observe(
            viewLifecycleOwner
        ) {
            it.getContentIfNotHandled()?.let {
                // The entity type is read when the event fires, not when it was created.
                AnalyticsTracker.trackEvent(SelectVideoStartedEvent(it,
                    getAnalyticsEntityType()), context)
            }
        }
        getViewModel().getZaltetiaVideoStartedEvent().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                // The three zaltetia events differ only in the event name string passed with
                // the attributes.
                it.getContentIfNotHandled()?.let { eventAttributes ->
                    AnalyticsTracker.trackEvent(
                        ZaltetiaVideoStartedEvent(
                            eventAttributes,
                            "zaltetia_video_started"
                        ), context
                    )
                }
            }
        )

        getViewModel().getZaltetiaVideoCompletedEvent().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                it.getContentIfNotHandled()?.let { eventAttributes ->
                    AnalyticsTracker.trackEvent(
                        ZaltetiaVideoCompletedEvent(
                            eventAttributes,
                            "zaltetia_video_completed"
                        ), context
                    )
                }
            }
        )

        getViewModel().getZaltetiaVideoResumedEvent().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                it.getContentIfNotHandled()?.let { eventAttributes ->
                    AnalyticsTracker.trackEvent(
                        ZaltetiaVideoResumedEvent(
                            eventAttributes,
                            "zaltetia_video_resumed"
                        ), context
                    )
                }
            }
        )

        getViewModel().getGalveVanVideoStartedEvent().asLiveData().observe(viewLifecycleOwner, Observer {
            // praxisQuestion is written onto the attributes object before tracking, which mutates
            // the event content itself.
            it.getContentIfNotHandled()?.let { galveVanVideoStartedAttributes ->
                galveVanVideoStartedAttributes.praxisQuestion = getPraxisQuestion()
                AnalyticsTracker.trackEvent(GalveVanVideoStartedEvent(galveVanVideoStartedAttributes), context)
            }
        })


        getViewModel().getCourseVideoStartedEvent().asLiveData().observe(
            viewLifecycleOwner, Observer {
                it.getContentIfNotHandled()?.let { courseVideoStartedAttributes ->
                    AnalyticsTracker.trackEvent(
                        CourseVideoStartedEvent(courseVideoStartedAttributes),
                        context
                    )
                }
            }
        )

        getViewModel().getSelectVideoResumedEvent().asLiveData().observe(
            viewLifecycleOwner, Observer {
                it.getContentIfNotHandled()?.let { selectVideoResumedEventAttributes ->
                    AnalyticsTracker.trackEvent(
                        SelectVideoResumedEvent(selectVideoResumedEventAttributes),
                        context
                    )
                }
            }
        )

        getViewModel().getGalveVanVideoResumedEvent().asLiveData().observe(
            viewLifecycleOwner

        ) {
            it.getContentIfNotHandled()?.let { galveVanVideoResumedEventAttributes ->
                AnalyticsTracker.trackEvent(
                    StudyTabVideoResumedEvent(galveVanVideoResumedEventAttributes),
                    context
                )
            }
        }

        getViewModel().getCourseVideoResumedEvent().asLiveData().observe(
            viewLifecycleOwner, Observer {
                it.getContentIfNotHandled()?.let { courseVideoResumedEventAttributes ->
                    AnalyticsTracker.trackEvent(
                        CourseVideoResumedEvent(courseVideoResumedEventAttributes),
                        context
                    )
                }
            }
        )

        getViewModel().getSelectVideoCompletedEvent().asLiveData().observe(
            viewLifecycleOwner
        ) {
            // The masterclass event name is passed only when the masterclass flag is on; otherwise
            // it is null.
            it.getContentIfNotHandled()?.let { selectVideoCompletedEventAttributes ->
                AnalyticsTracker.trackEvent(SelectVideoCompletedEvent(selectVideoCompletedEventAttributes, if (isMasterClassFlagEnabled()) "masterclass_video_completed" else null), context)
            }
        }


        getViewModel().getGalveVanVideoCompletedEvent().asLiveData().observe(
            viewLifecycleOwner
        ) {
            it.getContentIfNotHandled()?.let { galveVanVideoCompletedEventAttributes ->
                watchTime += getCurrentPosition()
                galveVanVideoCompletedEventAttributes.watchTime = watchTime
                AnalyticsTracker.trackEvent(
                    GalveVanVideoCompletedEvent(galveVanVideoCompletedEventAttributes),
                    context
                )
            }
        }

        getViewModel().getCourseVideoCompletedEvent().asLiveData().observe(
            viewLifecycleOwner, Observer {
                it.getContentIfNotHandled()?.let { courseVideoCompletedEventAttributes ->
                    AnalyticsTracker.trackEvent(
                        CourseVideoCompletedEvent(courseVideoCompletedEventAttributes),
                        context
                    )
                }
            }
        )

        getViewModel().getPlayerHeightEvent().observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let { actualHeightRatio ->
                updatePlayerHeight(actualHeightRatio)
            }
        })
        getViewModel().getVideoTitle().observe(
            viewLifecycleOwner

        ) { s -> s?.let { binding.videoTitleLayout.titleTv.text = s } }

        getViewModel().getTimerValues().observe(
            viewLifecycleOwner
        ) { timerValues ->
            timerValues?.let {
                val timerText = getTimerText(it)
                binding.timerLayout?.timerTv?.apply {
                    text = timerText
                    gravity = Gravity.CENTER
                }
            }
        }

        // Any emission hides the thumbnail, whatever the value.
        getViewModel().getHideThumbnail().observe(viewLifecycleOwner, Observer {
            binding.thumbnailContainer.visibility = View.GONE
        })

        getViewModel().getTimerVisibility().observe(
            viewLifecycleOwner,
            Observer {
                if (it) {
                    showTimer()
                } else {
                    hideTimer()
                }
            }
        )


        getViewModel().getAutoPlayEvent().observe(viewLifecycleOwner, Observer {
            it?.let { it1 ->
                it1.getContentIfNotHandled()?.let { start ->
                    onAutoPlayChanged(start)
                }
            }
        })
        // Every player-initialized emission tells the view model the player is ready, with no
        // dedup.
        getPlayerViewModel().getPlayerInitialized().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                getViewModel().onPlayerReady()
            }
        )

        getViewModel().getReloadPlayer().observe(
            viewLifecycleOwner,
            Observer {
                getPlayerViewModel().reloadPlayer()
            }
        )

        getViewModel().getEntity().observe(
            viewLifecycleOwner,
            Observer {
                init(it)
            }
        )

        getViewModel().getEntityCleared().observe(
            viewLifecycleOwner,
            Observer {
                onEntityCleared()
            }
        )

        // Counts one per unhandled tick; a redelivered tick is not counted again.
        getSharedViewModel().getPlaybackTick().asLiveData().observe(viewLifecycleOwner, Observer {
            if (it.getContentIfNotHandled() != null) {
                videoTrackTimer += 1L
            }
        })
        getSharedViewModel().getHideScreenshotLayout().asLiveData().observe(viewLifecycleOwner, Observer {
            binding.screenshotLayout?.visibility = View.GONE
        })
        // In landscape, the layout is also adjusted after it is made visible.
        getSharedViewModel().getShowScreenshotLayout().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                binding.screenshotLayout?.visibility = View.VISIBLE
                binding.takeScreeshotFab.l()
                if (isLandScape()) {
                    adjustScreenshotLayoutForLandscape()
                }
            }
        )

        getViewModel().getCourseNames().observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { courses ->
                setTitles(courses)
                // courses.second and courses.first are passed in swapped order to match
                // setCourseNameText's parameters.
                setCourseNameText(courses.second, courses.first)
            }
        })

        getViewModel().getShowNextActivity().observe(viewLifecycleOwner, Observer {
            showNextActivity(it)
        })
        // The activity is finished before the next activity starts, using the id of the emitted
        // item.
        getViewModel().getStartNextActivity().observe(viewLifecycleOwner, Observer {
            requireActivity().finish()
            startFromNextActInNotes(it.id)
        })

        getViewModel().getDemoClassNextActivity().observe(
            viewLifecycleOwner,
            Observer {
                // The prompt is shown first, and its text is set only if showDemoClassPrompt()
                // produced a prompt.
                showDemoClassPrompt()
                if (demoClassPrompt != null) {
                    setDemoClassPromptText(it)
                }
            }
        )

        getViewModel().getShowThumbnail().observe(
            viewLifecycleOwner,
            Observer {
                // The container is made visible even when there is no thumbnail URL, so the
                // previous image stays.
                it.thumbnail?.let { thumbUrl ->
                    loadImage(binding.videoThumbIv, thumbUrl)
                }

                binding.thumbnailContainer.visibility = View.VISIBLE
                binding.thumbnailOverlay.root.visibility = View.VISIBLE
            }
        )

        getViewModel().getLiveEntity().observe(
            viewLifecycleOwner,
            Observer {
                initViewForLive(it)
            }
        )

        getViewModel().getVodEntity().observe(
            viewLifecycleOwner,
            Observer {
                initViewForVod(it)
            }
        )

        getViewModel().getShowLiveVideo().observe(
            viewLifecycleOwner,
            Observer {
                it?.getContentIfNotHandled()?.let { entity ->
                    showLiveVideo(entity)
                }
            }
        )

        getViewModel().getStartLiveChat().observe(
            viewLifecycleOwner,
            Observer {
                it?.getContentIfNotHandled()?.let { entity ->
                    startLiveChat(entity)
                }
            }
        )

        getViewModel().getCommentsResult().observe(
            viewLifecycleOwner,
            Observer {
                handleCommentEmptyView(it)
            }
        )

        getViewModel().getSupportCardEntity().observe(
            viewLifecycleOwner,
            Observer {
                // Without rscInfo, the course detail view is shown instead of the support card.
                if (it?.rscInfo != null) {
                    onSupportCardReceived(it)
                } else {
                    showVideoCourseDetail()
                }
            }
        )

        getViewModel().getEntityCompleted().asLiveData()
            .observe(viewLifecycleOwner, Observer {
                val entity = getViewModel().getCurrentEntity()
                // Only entities whose type is not exactly "Video" take this path; a null entity
                // also counts as not "Video".
                if (entity?.type != "Video") {
                    onNonVideoEntityCompleted()
                }
            })

        getViewModel().getReplayChat().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    // Nothing is shown when the chat room id is null. The second flag is passed to
                    // the replay fragment and also triggers the extra call on the screenshot
                    // button.
                    it.getContentIfNotHandled()?.let { replayChat ->
                        replayChat.first?.let { chatRoomId ->
                            val fragment = ReplayLiveChatFragment
                                .newInstance(
                                    chatRoomId,
                                    replayChat.second
                                )
                            setChatFragment(
                                fragment
                            )
                            showChatFragment(fragment, getChatContainerId())
                            if (replayChat.second) {
                                binding.takeScreeshotFab?.l()
                            }
                        }
                    }
                }
            }
        )

        getViewModel().getLiveChat().observe(
            viewLifecycleOwner,
            Observer {
                // Chat is built only when chatRoomId is present, and m3u8 must be non-null or `!!`
                // throws. updateChatVisibility runs even without a room id.
                it.getContentIfNotHandled()?.let { entity ->
                    entity.chatRoomId?.let { channelId ->
                        val chatExtras =
                            LiveChatFragment.Companion.ChatExtras(
                                channelId,
                                entity.m3u8!!,
                                entity.embedChat ?: false
                            )
                        val messageExtras =
                            LiveChatFragment.Companion.CourseVideoExtras(
                                getCourseId(),
                                getGoalId(),
                                getVideoId() ?: "",
                                entity.entityName,
                                getProductId() ?: getParentProductId(),
                                getFromScreen(),
                                getCourseType(),
                                getSubjectName()
                            )
                        val liveChatFragment = LiveChatFragment.newInstance(chatExtras, messageExtras)
                        setInstructor(entity.instructors?.getOrNull(0))
                        setChatFragment(liveChatFragment)
                        showChatView()
                        showChatFragment(liveChatFragment, getChatContainerId())
                    }
                    updateChatVisibility()
                }
            }
        )

        // The chat view is hidden and the fragment reference cleared before the container is
        // emptied. The container chosen depends on whether this is a live session.
        getViewModel().getCloseChat().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                binding
                    .liveChatLayout
                    ?.chatView
                    ?.visibility = View.GONE
                setChatFragment(null)
                if (isLiveSession()) {
                    showChatFragment(null, getLiveChatContainerId())
                } else {
                    showChatFragment(null, getChatContainerId())
                }
            }
        )

        getViewModel().getVideoPlayerData().observe(
            viewLifecycleOwner,
            Observer
                {
                    it.getContentIfNotHandled()?.let { videoPlayerData ->
                        setupPlayer(videoPlayerData)
                    }
                }
        )

        getViewModel().getPollingEvent().observe(
            viewLifecycleOwner,
            Observer { pollingEvent ->
                pollingEvent.getContentIfNotHandled()?.let {
                    // The poll is shown only when isActive is known, but it is tracked either way.
                    it.isActive?.let { isActive -> showPollingQuestions(it.questionId, isActive, it.isAnswered) }
                    trackPollingQuestion(it.questionId)
                }
            }
        )


        getViewModel().getLessonStatus().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                setLessonStatus(it)
            }
        )

        getSharedViewModel().getOngoingQuestion().observe(
            viewLifecycleOwner,
            Observer {
                it?.let {
                    it.getContentIfNotHandled()?.let { ongoingQuestion ->
                        if (ongoingQuestion.showPrinoVex) {
                            showPrinoVex(ongoingQuestion)
                        } else {
                            hidePrinoVex()
                        }
                    }
                }


            }
        )

        getSharedViewModel().getControlsVisibility().observe(
            viewLifecycleOwner,
            Observer {
                getPlayerController()?.setControlsVisible(it)
            }
        )

        getViewModel().getVideoEvent().observe(
            viewLifecycleOwner,
            Observer {
                // The shared view model is told only after the request has been handled.
                it.getContentIfNotHandled()?.let { request ->
                    handleVideoEvent(request)
                    getSharedViewModel().onVideoEventHandled()
                }
            }
        )

        // On every completion the download status is refreshed with the current course, module and
        // chapter ids.
        videoDownloadViewModel.getDownloadCompleted().observe(viewLifecycleOwner) {
            getViewModel().refreshDownloadStatus(
                isMasterClassFlagEnabled(),
                getCourseId(),
                getModuleId(),
                getChapterId(),
                isFromDownloads(), isLiveSession()
            )
        }

        // These observers have empty bodies. Registering them keeps each LiveData observed while
        // the view is alive, but their values are otherwise unused.
        videoDownloadViewModel.getDownloadStarted().observe(viewLifecycleOwner) { }
        videoDownloadViewModel.getDownloadPaused().observe(viewLifecycleOwner) { }
        videoDownloadViewModel.getDownloadFailed().observe(viewLifecycleOwner) { }
        videoDownloadViewModel.getDownloadCancelled().observe(viewLifecycleOwner) { }
        videoDownloadViewModel.getDownloadDeleted().observe(viewLifecycleOwner) { }

        videoDownloadViewModel.getDownloadDialogParams().observe(
            viewLifecycleOwner
        ) {
            it.getContentIfNotHandled()?.let { videoDownloadDialogParams ->
                videoDownloadDialogParamsReceived(videoDownloadDialogParams)

            }
        }

        // Only a false value resets the download button.
        videoDownloadViewModel.getDownloadInProgress().observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { isInProgress ->
                if (!isInProgress) {
                    resetDownloadButton()
                }
            }
        }

        getViewModel().getSubtitleUrl()
            .observe(viewLifecycleOwner) { subtitleUrl ->
                subtitleUrl?.let { getPlayerController()?.setSubtitle(it, getSubtitleLanguage()) }
            }

        getViewModel().getPlayVideo().observe(
            viewLifecycleOwner,
            Observer {
                // Offline, the stored download config drives the module list; online, the current
                // module entity is played. If the matching value is null, nothing happens.
                if (!NetworkUtils.isConnected(requireContext())) {
                    getViewModel().getDownloadConfig()?.let { config ->
                        forwardModuleListResult(config)
                    }
                } else {
                    getViewModel().getCourseModuleDetails()?.entity?.let { entity ->
                        playEntity(entity)
                    }
                }
            }
        )

        // Registered only for demo or free classes, based on the flags at registration time.
        if (isDemoClass || isFreeClass){
            getViewModel().getNextActivity().asLiveData().observe(
                viewLifecycleOwner,
                Observer {
                    openNextActivity(it)
                }
            )
        }

        if (isDemoClass) {
            // The data always reaches the view model, but the sheet is shown only in portrait.
            courseViewModel.getNextActivityData().observe(viewLifecycleOwner, Observer { nextActivityData ->
                getViewModel().setNextActivityData(nextActivityData)
                if (isLandScape().not()) {
                    showNextActivitySheet(nextActivityData)
                }
            })
        }

        getViewModel().getSelectedTab().observe(
            viewLifecycleOwner
        ) {
            selectTab(it)
        }

        getViewModel().getShowNextVideoCard().observe(
            viewLifecycleOwner
        ) {
            showNextVideoCard()
        }

        getViewModel().getHideNextVideoCard().observe(
            viewLifecycleOwner
        ) {
            hideNextVideoCard()
        }

        getViewModel().getRepriseConfig().observe(viewLifecycleOwner, Observer {
            updateRepriseConfig(it)
        })

        getSharedViewModel().getShowAutoTimeWarning().observe(viewLifecycleOwner, Observer {
            // False values are ignored; the dialog is not dismissed here.
            if (it)
                showAutoTimeWarningDialog()
        })

        getViewModel().getRemindNotification().asLiveData().observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { isReminder ->
                if (isReminder) {
                    checkRemindNotification()
                }
            }
        })
        getSharedViewModel().getReloadEvent().asLiveData().observe(viewLifecycleOwner, Observer {
            if (it.getContentIfNotHandled() != null) {
                setLoading(true)
                // Loading is set before any replay, and a state value of 4 triggers a replay
                // before playback resumes.
                if (getCurrentVideoState() == 4) {
                    getViewModel().replayVideo()
                }
                setProgressVisible(false)
                getViewModel().resumePlayback()
            }
        })

        getSharedViewModel().getLoadedEvent().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                if (it.getContentIfNotHandled() != null) {
                    // A loaded event pauses the video and clears the loading flag in that order.
                    getViewModel().pauseVideo()
                    setLoading(false)
                }
            }
        )

        getViewModel().getCourseInfoLoaded().asLiveData().observe(
            viewLifecycleOwner,
            Observer
            {
                it.getContentIfNotHandled()?.let { loaded ->
                    if (loaded) {
                        setCourseInfo()
                    }
                }
            }
        )

        getViewModel().getModuleTitle().asLiveData().observe(
            viewLifecycleOwner,
            Observer {
                setModuleTitleAndTab(it)
            }
        )

        getSharedViewModel().getFetchInstructor().observe(viewLifecycleOwner, Observer {
            // Details are fetched only when the value is true and both batch id and instructor are
            // present.
            if (it == true && getBatchId() != null && getInstructor() != null) {
                getSharedModuleViewModel().fetchInstructorDetails(getInstructor()?.id!!, getBatchId()!!)
            }
        })

        getSharedModuleViewModel().getInstructorDetails().asLiveData().observe(viewLifecycleOwner, Observer {
            if (it.data != null && it.error == null) {
                // The `!!` calls rely on batch id and instructor still being set when the details
                // arrive.
                seekToNextVideo(getBatchId()!!, getInstructor()!!, it.data)
            }
        })

        getSharedViewModel().getCloseChatPanel().observe(viewLifecycleOwner, Observer {
            if (it) {
                unseen(false)
            }
        })

        getViewModel().getWishlistResult().observe(viewLifecycleOwner, Observer {
            wishlistCall(it)
        })

        getSharedViewModel().getFinishActivity().observe(viewLifecycleOwner, Observer {
            if (it) {
                requireActivity().finish()
            }
        })

        getViewModel().getMasterclassReminder().observe(viewLifecycleOwner, Observer {
            handleMasterclassReminder(it)
        })
        getSharedViewModel().getLivePlaybackState().observe(viewLifecycleOwner, Observer {
            it?.getContentIfNotHandled()?.let { isPlaying ->
                if (getViewModel().getCurrentEntity()?.isLiveCurrently == true) {
                    getPlayerController()?.setLivePlaying(isPlaying)
                }
            }
        })

        getSharedViewModel().getMasterclassTitle().observe(viewLifecycleOwner, Observer {
            // Runs only with a non-empty goal title, for a masterclass video, while promo state is
            // false. An empty parent course id falls back to the goal id, and an empty emitted
            // title falls back to goalTitle.
            if (!goalTitle.isNullOrEmpty() && isMasterClassVideo() && !getPromoState()) {
                timeRemaining(it)
                getViewModel().trackMasterclassPromo(
                    getParentCourseId().ifEmpty { getGoalId() },
                    getCourseId(),
                    getBatchId(),
                    if (it.isNullOrEmpty()) goalTitle else it,
                    getCourseType(),
                    getSubjectName(),
                    getEntryPoint()
                )
                hasCoupon(true)
            }
        })

        getViewModel().getRegisterResult().observe(
            viewLifecycleOwner
        ) {

            when (it) {
                is RequestResult.Success -> {
                    // Only a successful result whose data is true updates state; failures and
                    // loading states are ignored.
                    if (it.data) {
                        isLive(true)
                        manageRemindPopup(isMasterclassRegistered(), isMasterclassLive())
                        ToastUtils.show(context, getString(com.dornerio.tbapp.resource_module.R.string.masterclass_join_toast_msg))
                        emailOptPopUp()
                        refreshMasterclassState()
                    }
                }
                else -> Unit
            }
        }

        getViewModel().getOpenUrl().asLiveData().observe(viewLifecycleOwner, Observer { it1 ->
            it1.getContentIfNotHandled()?.let { url ->
                openUrl(url)
            }
        })

        getViewModel().getWishlistUpdated().asLiveData().observe(viewLifecycleOwner,
            Observer { wishlisted ->
                wishlisted.getContentIfNotHandled()?.let { isEnable ->
                    if (isEnable) {
                        wishlistLiveData()
                    }
                }
            })

        getViewModel().getPollCount().asLiveData().observe(viewLifecycleOwner,
            Observer { pollCount ->
                pollCount.getContentIfNotHandled()?.let { it ->
                    if (it >= 0) {
                        setPollCount(it)
                    }
                }
            })

        getViewModel().getStartPlayback().asLiveData().observe(viewLifecycleOwner,
            Observer { isPlaying ->
                isPlaying.getContentIfNotHandled()?.let {
                    // A false value does nothing.
                    if (it) {
                        startPlaybackLoading()
                        setPlaybackOnFullScreen()
                    }
                }
            })

        getViewModel().getRegistrationStatus().asLiveData().observe(
            viewLifecycleOwner,
            Observer { isRegistered ->
                isRegistered?.let { registered ->
                    manageRemindPopup(registered, isMasterclassLive())
                }
            }
        )


        getViewModel().getModules().asLiveData().observe(viewLifecycleOwner, Observer {
            // The DRM flag is true whenever the module list is non-empty. The list is set up only
            // when getModuleListFlag() is exactly false; null skips it.
            setDrmVideo(!it.isNullOrEmpty())

            if (getModuleListFlag() == false) {
                setupRecyclerView(it)
            }

        })

        getViewModel().getInstructorId().asLiveData().observe(viewLifecycleOwner,
            Observer { value ->
                value.getContentIfNotHandled()?.let { instructorId -> instadoseBasedOnInstructor(instructorId) }
            })

        getViewModel().getLessonItem().asLiveData().observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                // Treated as a YouTube video only when the lesson says so and a non-empty link is
                // present.
                isYoutubeVideo(it.isYoutubeVideo && !it.ytVideoLink.isNullOrEmpty())
                updateUIBasedOnLessonStatus(it)
            }
        }

        lessonsExploreSharedViewModel.showPopUp.observe(
            viewLifecycleOwner,
            Observer { it ->
                whatsappPopUp(it)
            }
        )

        getViewModel().getAddToWishlistResult().asLiveData().observe(viewLifecycleOwner, Observer { it ->
            if (it is RequestResult.Success<*>) {
                // The wishlist add and remove results both dismiss the progress, with true for add
                // and false for remove. Results other than success are ignored.
                dismissProgress(true)
            }
        })

        getViewModel().getRemoveFromWishlistResult().asLiveData().observe(viewLifecycleOwner, Observer { it ->
            if (it is RequestResult.Success<*>) {
                dismissProgress(false)
            }
        })

        getViewModel().getRemindMeData().asLiveData().observe(viewLifecycleOwner, Observer { entity ->
            entity.getContentIfNotHandled()?.let {
                setupRemindme(it)
            }
        })

        getViewModel().getAutoPipOnSwipeDown().asLiveData().observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let { autoPIPOnSwipeDown ->
                if (autoPIPOnSwipeDown) {
                    // Controller auto-show is turned off before entering picture-in-picture.
                    getPlayerController()?.setControllerAutoShow(false)
                    getPlayerController()?.enterPictureInPicture()
                }
            }
        })

    }
}
