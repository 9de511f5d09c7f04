package com.dornerio.tbapp.android.ui.activities.courseVideo

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.media3.ui.PlayerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.jaltetia.liveclasspolling.ui.fragments.LivePollingQuestionsFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.liveCourses.liveCoursesModules.lessons.GetTestbookPassBottomSheet
import com.dornerio.tbapp.android.tbpass.tbPassBottomSheet.TBPassBottomSheet
import com.dornerio.tbapp.android.ui.activities.courseVideo.fragments.lessonModuleDialogFragment.LessonModulesExploreBottomSheet
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetDialogFragment
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetExtras
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoExtras
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.courseVideo.notes.models.ScreenShotClicked
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.select.velviRa.VelviRaEnrollDialogFragment
import databinding.CourseVideoFragmentBinding
import modulestate.ModuleStateHandlingViewModel
import app.goal.state.AppPrefs
import faculty.coupon.promo.FacultyCouponPromoBannerViewModel
import sharedvideo.CourseVideoSharedViewModel
import app.videoplayer.VideoPlayerController
import videoprogress.VideoModuleProgressViewModel

class CourseVideoFragment : BaseFragment() {

    companion object {
        // Played duration summed over all instances of this fragment
        private var lastFreezeTime: Long = 0
    }

    private var playerView: PlayerView? = null
    private var livePollingFragment: LivePollingQuestionsFragment? = null
    lateinit var modueleStateHandlingSharedViewModel: ModuleStateHandlingViewModel
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private var autoPlayEnabled: Boolean = false
    private var batchId: String? = null
    private var type: String? = null
    private var trialVideo: Boolean = false
    private var isOfflineMode: Boolean? = null
    private var nextActivity: NextActivity? = null
    private var feedbackShown: Boolean = false
    private var lessonModulesSheet: LessonModulesExploreBottomSheet? = null
    private var videoStartedEventFired = false
    lateinit var product: Product
    private var testbookPassSheet: GetTestbookPassBottomSheet? = null
    private var appUpdateManager: AppUpdateManager? = null
    private var tbPassSheet: TBPassBottomSheet? = null
    private var docId: String? = null
    private var tbPassBottomSheet: TBPassBottomSheet? = null
    private var enrollDialogFragment: VelviRaEnrollDialogFragment? = null
    private var skipProgressUpdate = false
    private lateinit var binding: CourseVideoFragmentBinding
    private var liveClass: Boolean = false
    private var liveStreamed = false
    private var instructor: Instructor? = null
    private var playbackPosition: Long = 0
    private var isInPipMode = false
    private var pipActionSent = false
    private var hasSecondaryView = false
    private var videoCompleted = false
    private var autoPlay: Boolean = false
    private var playerController: VideoPlayerController? = null
    private var skillCourse = false
    private var needsReload = false
    private var skipped = false
    private var notesEnabled = false
    private var bufferPosition: Long = 0
    private var videoAd = false
    private var liveClassFlag = false
    private var goalTitle: String? = null
    private var controlsHidden = false
    private var watchStartTime: Long = 0
    private var playedDuration: Long = 0
    lateinit var courseVideoSharedViewModel: CourseVideoSharedViewModel
    private var ongoingQuestion: OngoingQuestion? = null
    private lateinit var videoModuleProgressViewModel: VideoModuleProgressViewModel
    private var endTime = 0L
    private var lastCurrentSeek: Long = 0
    private var savedState: Bundle? = null
    private var startTime = 0L
    private val videoSeekKey: String = "video_seek_position"
    private var entityId: String = ""
    private var courseId: String? = null
    private var goalName: String? = null
    private var subjectId: String? = null
    override var TAG: String = "CourseVideoFragment"
    val courseViewModel: FacultyCouponPromoBannerViewModel by viewModels()
    private var isFullscreen: Boolean = false
    private var pid: String? = null
    private var videoId: String? = null
    private var subjectName: String? = null
    private var entityName: String? = null
    private var productId: String? = null
    private var lessonId: String? = null
    private var fabVisible = false

    fun getPlayerView(): PlayerView? {
        playerView = requireView().findViewById(R.id.exoplayer)
        return playerView
    }

    fun releasePlayer() {
        playerController?.onResume()
    }

    fun setBufferPosition(videoPlayPosition: Long) {
        bufferPosition = videoPlayPosition
    }

    fun buildFeedbackExtras(): BrisaZoExtras {
        val brisaZoExtras = BrisaZoExtras()
        // A null videoId becomes an empty doc id instead of null.
        brisaZoExtras.setDocId(videoId.orEmpty())
        brisaZoExtras.setCollection("entities")
        brisaZoExtras.setType("Video")
        brisaZoExtras.setInnerType("Video")
        brisaZoExtras.setScreen("Live Courses")
        brisaZoExtras.setEntityName(courseId)
        brisaZoExtras.setPid(pid)
        return brisaZoExtras
    }

    val pipAllowed: Boolean
        get() {
            val appOps =
                requireActivity().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Starts from MODE_ERRORED so that any exception from the check leaves PiP reported as
            // not allowed.
            var mode = AppOpsManager.MODE_ERRORED
            try {
                mode = appOps.checkOpNoThrow(
                    "android:picture_in_picture",
                    android.os.Process.myUid(), requireActivity().packageName
                )
            } catch (e: Exception) {
                // a failed check counts as not allowed
            }
            // Only MODE_ALLOWED counts. MODE_IGNORED, MODE_DEFAULT and MODE_ERRORED all return
            // false.
            return mode == AppOpsManager.MODE_ALLOWED
        }

    fun setEntityId(entityId: String) {
        this.entityId = entityId
    }

    fun setAutoPlayEnabled(autoPlayEnabled: Boolean) {
        this.autoPlayEnabled = autoPlayEnabled
    }

    fun setDocId(docId: String?) {
        this.docId = docId
    }

    fun getInstructor(): Instructor? {
        return instructor
    }

    fun isLiveClassFlag(): Boolean {
        return liveClassFlag
    }

    fun isLiveClass(): Boolean {
        return liveClass
    }

    fun isNotesEnabled(): Boolean {
        return notesEnabled
    }

    fun lessonTitle(): String? {
        return lessonId
    }

    fun isAutoPlay(): Boolean {
        return autoPlay
    }

    fun setGoalTitle(goalTitle: String?) {
        this.goalTitle = goalTitle
    }

    fun isTrialVideo(): Boolean {
        return trialVideo
    }

    fun setInstructor(instructor: Instructor?) {
        this.instructor = instructor
    }

    fun getLivePollingFragment(): LivePollingQuestionsFragment? {
        return livePollingFragment
    }

    fun isIsVideoCompleted(): Boolean {
        return videoCompleted
    }

    fun hideControls() {
        binding.bottomTitle?.visibility = View.GONE
        binding.movableFab.l()
        binding.imageBinding?.root?.visibility = View.GONE
        binding.contentBinding?.root?.visibility = View.GONE
        binding.recyclerView?.visibility = View.GONE
        binding.chip?.visibility = View.GONE

        // The sheet is collapsed out of view only when a behaviour has been attached; otherwise
        // nothing happens.
        bottomSheetBehavior?.let {
            it.T0(BottomSheetBehavior.STATE_HIDDEN)
        }
    }

    fun isFeedbackShown(): Boolean {
        return feedbackShown
    }

    fun getGoalName(): String? {
        return goalName
    }

    fun getGoalTitle(): String? {
        return goalTitle
    }

    fun setTrialVideo(trialVideo: Boolean) {
        this.trialVideo = trialVideo
    }

    fun showFeedbackSheet(rating: Int, fromVideoBackPress: Boolean) {
        // The flag is set before the sheet is shown, so isFeedbackShown reads true even while the
        // sheet is still opening.
        feedbackShown = true
        val brisaZoBottomSheetExtras = BrisaZoBottomSheetExtras()
        brisaZoBottomSheetExtras.setRating(rating)
        brisaZoBottomSheetExtras.setBrisaZoExtras(buildFeedbackExtras())
        brisaZoBottomSheetExtras.setFromVideoBackPress(fromVideoBackPress)

        BrisaZoBottomSheetDialogFragment.newInstance(brisaZoBottomSheetExtras)
            .show(childFragmentManager, "feedback_sheet")
    }

    fun hideBottomViews() {
        binding.bottomContainer.visibility = View.GONE
        binding.emptyBinding.root.visibility = View.GONE
    }

    fun isLiveStreamed(): Boolean {
        return liveStreamed
    }

    fun isVideoAd(): Boolean {
        return videoAd
    }

    fun setWatchTime(watchStartTime: Long) {
        this.watchStartTime = watchStartTime
    }

    fun isSkillCourse(): Boolean {
        return skillCourse
    }

    fun isSkipped(): Boolean {
        return skipped
    }

    fun getDocTitle(): String? {
        return videoId
    }

    fun setOngoingQuestion(ongoingQuestion: OngoingQuestion?) {
        this.ongoingQuestion = ongoingQuestion
    }

    fun getWatchTime(): Long {
        return watchStartTime
    }

    fun setStartTime(playedDuration: Long) {
        startTime = playedDuration
    }

    fun getNextActivity(): NextActivity? {
        return nextActivity
    }

    fun setEndTime(exitPosition: Long) {
        endTime = exitPosition
    }

    fun setNeedsReload(needsReload: Boolean) {
        this.needsReload = needsReload
    }

    fun getOngoingQuestion(): OngoingQuestion? {
        return ongoingQuestion
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // In landscape the activity window is made fullscreen, hiding the status bar over the
        // player.
        if (isLandScape()) {
            requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 triggers the auto-time warning. Other results are passed to the
        // superclass alone.
        if (requestCode == 0)
            showAutoTimeWarning()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackHandler()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        "onConfigurationChanged: ${newConfig.orientation} - ${getViewModel().isFullscreen()} - ${isLandScape()}"
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong returns 0 when the key is absent, which leaves playbackPosition at 0 and
        // skips the seek in onResume.
        savedInstanceState?.let { playbackPosition = it.getLong(videoSeekKey) }
        setupSystemUiListener()
        autoPlayEnabled = shouldAutoPlay()

        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        registerFragmentListeners()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(inflater, R.layout.course_video_fragment, container, false)

        // Restoring videoStartedEventFired keeps the video-started event from firing again after
        // recreation such as rotation.
        if (context != null && savedInstanceState != null) {
            lastCurrentSeek = savedInstanceState.getLong("VIDEO_CURRENT_SEEK")
            videoStartedEventFired = savedInstanceState.getBoolean("VIDEO_STARTED_EVENT_FIRED")
        }

        initBindingViews()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released before subscriptions are disposed, all after the superclass has
        // run its own teardown.
        releaseVideoPlayer()
        disposeVideoSubscriptions()
        disposeNotesSubscriptions()
    }

    fun onEventMainThread(event: ScreenShotClicked) {
        handleScreenshotClick(event)
    }

    override fun onPause() {
        super.onPause()

        // The position is captured on pause so onResume can seek back to it. With no controller,
        // the last saved value stays.
        if (playerController?.getPlayerPosition() != null) {
            playbackPosition = playerController?.getPlayerPosition()!!
        }

        // Durations are sent as strings. playedDuration is whatever was last set through
        // setPlayedDuration, and 0 if never set.
        getViewModel().trackCourseVideoScreen(
            productId = productId,
            pid = pid,
            playedDuration = playedDuration.toString(),
            watchTime = watchStartTime.toString()
        )

        // Disposables are cleared on every pause, so subscriptions must be set up again after
        // resume.
        clearDisposables()
        // lastFreezeTime lives in the companion object, so it outlives this instance and keeps
        // growing on every pause. With 30 000 and then 45 000 ms played across two pauses, it
        // holds 75 000.
        lastFreezeTime += playedDuration

        testbookPassSheet?.dismiss()
    }

    override fun onResume() {
        super.onResume()

        getViewModel().m3u8Url()

        // isOfflineMode is nullable, so a null value skips the module load just as true does. Only
        // an explicit false loads.
        if (isOfflineMode == false) {
            getViewModel().loadLessonModules(lessonId, subjectName, entityName)
        }

        // A zero position means nothing was saved or captured, so playback starts from the
        // controller's own default instead of an explicit seek to 0.
        if (playbackPosition > 0L) {
            playerController?.seekTo(playbackPosition)
        }

        getViewModel().postPageVisited(
            "Player Page",
            videoId ?: "", subjectId
        )

        // Feedback for this video is requested on every resume, keyed by videoId, or an empty id
        // when null.
        val params = FeedbackRequestParams()
        params.setDocId(videoId.orEmpty())
        params.setCollection("entities")
        params.setType("Video")
        params.setInnerType("Video")
        getViewModel().submitFeedback(params)

        // The auto-time warning is rechecked on each resume, since the device setting may have
        // changed while the app was in the background.
        showAutoTimeWarning()

        tbPassSheet?.dismiss()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The seek is written only when a controller exists. Otherwise the key is absent and a
        // later getLong yields 0.
        playerController?.getCurrentPosition()?.let {
            outState.putLong("VIDEO_CURRENT_SEEK", it)
        }

        outState.putBoolean("VIDEO_STARTED_EVENT_FIRED", videoStartedEventFired)
    }

    override fun onStart() {
        // Registers with the event bus only when not already registered, so a second onStart
        // without a matching onStop never adds a duplicate subscriber. Events such as
        // ScreenShotClicked reach onEventMainThread only while the fragment sits between onStart
        // and onStop.
        if (!tw0.c_2.b().h(this)) tw0.c_2.b().o(this)
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart; after this point no bus events are delivered
        // until the next start.
        tw0.c_2.b().t(this)
        // Clears the shared PiP flag on every stop, whether or not this fragment entered PiP, so
        // other screens reading AppPrefs never see a stale true.
        AppPrefs.setInPipMode(false)
        isFullscreen = false

        // When skipProgressUpdate is set, the seconds-based save is bypassed but
        // updateVideoProgress below still runs. A missing controller passes null seconds.
        if (!skipProgressUpdate)
            videoModuleProgressViewModel.saveVideoProgress(playerController?.getCurrentSeconds())

        updateVideoProgress()
        // A stop while in PiP means the floating window itself is going away, so the exit event is
        // sent once, pipActionSent is marked, and the player is released here instead of waiting
        // for onDestroy.
        if (isInPipMode) {
            "onStop = isInPIPMode = $isInPipMode"
            sendAnalyticsEvent("pip_mode_exited")
            pipActionSent = true
            releaseVideoPlayer()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedState = savedInstanceState
        init()
        startTimer()
        startPositionTicker()
        // Runs after init so the player view is looked up once the layout and bindings are in
        // place. requireView throws if no view exists.
        getPlayerView()

        // In fullscreen the overlays stay hidden; otherwise the content views are shown but the
        // image block is forced gone.
        if (getViewModel().isFullscreen()) {
            hideVideoOverlays()
        } else {
            showPlayerViews()
            binding.imageBinding?.root?.visibility = View.GONE
        }
    }

    fun getStartTime(): Long {
        return startTime
    }

    fun setFeedbackShown(feedbackShown: Boolean) {
        this.feedbackShown = feedbackShown
    }

    fun getSubjectName(): String? {
        return subjectName
    }

    fun getEntityName(): String? {
        return entityName
    }

    fun dismissExploreSheet() {
        val sheet = lessonModulesSheet
        // Dismissing only an added, visible sheet avoids an exception on a sheet that was never
        // shown. dismissAllowingStateLoss also works after state has been saved.
        if (sheet != null && sheet.isAdded) {
            if (sheet.isVisible) {
                sheet.dismissAllowingStateLoss()
            }
        }
    }

    fun getSessionTag(): String? {
        return pid
    }

    /**
     * Each sheet is nullable, so sheets never created are skipped without error.
     */
    fun dismissAllSheets() {
        tbPassBottomSheet?.dismiss()
        tbPassSheet?.dismiss()
        testbookPassSheet?.dismiss()
        enrollDialogFragment?.dismiss()
    }

    fun getType(): String? {
        return type
    }

    fun getBatchId(): String? {
        return batchId
    }

    fun showContentViews() {
        // While controls are hidden, the title and content stay gone even though the rest of the
        // content views are shown.
        if (controlsHidden) {
            binding.bottomTitle?.visibility = View.GONE
            binding.contentBinding?.root?.visibility = View.GONE
        } else {
            binding.bottomTitle?.visibility = View.VISIBLE
            binding.contentBinding?.root?.visibility = View.VISIBLE
        }

        binding.imageBinding?.root?.visibility = View.VISIBLE
        // The floating button returns only if it was visible before.
        if (fabVisible) {
            binding.movableFab?.s()
        }
        binding.recyclerView?.visibility = View.VISIBLE

        // The tab row is shown only when a secondary view exists; otherwise its visibility is left
        // unchanged.
        if (hasSecondaryView) {
            binding.tabBinding?.root?.visibility = View.VISIBLE
        }

        // The chip is hidden only when online and the entity has resource URLs. In every other
        // case its visibility is left as it was.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            val entity = getViewModel().getEntity()
            if (entity?.resourceUrls != null) {
                binding.chip?.visibility = View.GONE
            }
        }
    }

    fun setPlayedDuration(playedDuration: Long) {
        this.playedDuration = playedDuration
    }
}
