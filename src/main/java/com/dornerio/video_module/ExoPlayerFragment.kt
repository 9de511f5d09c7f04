/*
 * Hosts a course video screen. On view creation it reads a SimpleExoBundle from the arguments and
 * asks VideoPlayerViewModel for the module entity. When an m3u8 URL arrives, it builds a
 * VideoPlayerController, starts playback after one second and sends a start analytics event.
 * Player callbacks and greenrobot EventBus events feed the view model (completion status, start
 * and end times, module completion) and switch the screen orientation. Every resize animates the
 * player container's height through HeightUpdateListener. Lifecycle methods release the player,
 * carry the playback position across pause and recreation, and post module progress on stop.
 */
package com.dornerio.video_module

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.OctoValueHolder
import app.analytics.events.CourseVideoScreenEvent
import app.analytics.events.CourseVideoStartedEvent
import app.extensions.FragmentNavigator
import app.videoplayer.DisplayUtils
import app.videoplayer.PlayPauseEvent
import app.videoplayer.VideoInteractionData
import app.videoplayer.VideoPlayerController
import app.videoplayer.VideoSeekListener
import videobinding.SimpleExoPlayerFragmentBinding
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.ReportVideoClickEventBus
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.video_module.videoPlayer.EventScreenSizeChange
import com.dornerio.video_module.videoPlayer.OnVideoBackPressEvent
import com.dornerio.video_module.videoPlayer.SimpleExoBundle
import com.dornerio.video_module.videoPlayer.VideoPlayerData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus
import video.viewmodel.VideoPlayerViewModel
import video.viewmodel.VideoPlayerViewModelFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class ExoPlayerFragment: BaseFragment() {
    companion object {
        fun newInstance(bundleExtra: Bundle): ExoPlayerFragment =
            ExoPlayerFragment().apply {
                // The caller must put a SimpleExoBundle under "video_player_bundle_new", because
                // observeViewModel dereferences its ids with !!.
                arguments = bundleExtra
            }
    }

    /**
     * Holds the last tick of the one-second interval timer, which starts at 0. About five seconds
     * after the timer starts, it holds 4.
     */
    private var watchTime: Long = 0

    private val disposables = CompositeDisposable()

    private lateinit var viewModel: VideoPlayerViewModel
    /**
     * Stays null until onCreateView inflates the layout. HeightUpdateListener reads it to resize
     * playerFrame.
     */
    var binding: SimpleExoPlayerFragmentBinding? = null
        private set
    var bundle: SimpleExoBundle? = null
        private set
    /**
     * Rebuilt on every playVideo call and set back to null by releasePlayer, so every use goes
     * through ?.
     */
    var player: VideoPlayerController? = null
        private set
    private var courseModuleResponse: CourseModuleResponse? = null

    private var paused = false
    /**
     * Restored from "VIDEO_POSITION" after recreation, updated in onPause and handed to
     * onPlayStarted in onResume.
     */
    private var videoPosition: Long? = null
    private var startTime: Long = 0
    private var displayMode: Int = 0
    private var inPictureInPicture: Boolean = false
    /**
     * These defaults are replaced by the two size values passed to adjustVideoSize, but only while
     * in portrait.
     */
    private var videoWidth : Int = 360
    private var videoHeight : Int = 640
    private var screenAttributes: CourseVideoScreenAttributes? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(savedInstanceState != null) {
            // Bundle.getLong returns 0 when the key is absent, so a restored state always yields a
            // non-null position.
            videoPosition = savedInstanceState.getLong("VIDEO_POSITION")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackPressCallback()
    }

    private fun registerBackPressCallback() {
        // The callback is tied to this fragment's lifecycle, so it is removed when the fragment is
        // destroyed. In landscape, back rotates to portrait instead of closing the activity.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if(isLandScape) {
                        activity?.let {
                            FragmentNavigator.setOrientation(it, Configuration.ORIENTATION_PORTRAIT)
                        }
                    } else {
                        activity?.finish()
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: arguments must be read before observeViewModel uses the bundle ids,
        // and viewModel is lateinit, so initViewModel must run before observeViewModel.
        readArguments()
        initViewModel()
        observeViewModel()
        setupPlaceholder()
        displayMode = DisplayUtils.getScreenWidth(requireContext())
    }

    private fun setupPlaceholder() {

    }

    private fun hidePlayerView() {
        // Acts on the placeholder view only. The player itself is not touched.
        binding?.placeholder?.visibility = View.GONE
    }

    private fun showPlayerView() {
        binding?.placeholder?.visibility = View.VISIBLE
    }

    private fun readArguments() {
        arguments?.let {
            // From API 33 on, the typed getParcelable overload is used. Older versions use the
            // generic form.
            val argument = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("video_player_bundle_new", SimpleExoBundle::class.java)
            } else {
                it.getParcelable<SimpleExoBundle>("video_player_bundle_new")
            }
            argument?.let { bundle ->
                this.bundle = bundle
                screenAttributes = bundle.screenAttributes
            }
        }
    }

    private fun observeViewModel() {
        // Throws NullPointerException if the bundle or any of these four ids is missing.
        viewModel.getEntityDetails(
            bundle?.moduleId!!,
            bundle?.courseId!!,
            bundle?.sectionId!!,
            bundle?.productId!!
        )

        viewModel.getEntityDetails().observe(viewLifecycleOwner, Observer {
            // Only Success is handled. Error and Loading leave the screen as it is.
            when (it) {
                is RequestResult.Success -> loadCourseModule(it.data as CourseModuleResponse?)
                is RequestResult.Error -> {}
                is RequestResult.Loading -> {}
            }
        })

        // A true value shows the placeholder and a false value hides it. An event whose content is
        // null is ignored.
        viewModel.getCompletionStatus().observe(viewLifecycleOwner) { event ->
            event?.getContent()?.let { visible ->
                if (visible) {
                    showPlayerView()
                } else {
                    hidePlayerView()
                }
            }
        }
    }

    private fun loadCourseModule(response: CourseModuleResponse?) {
        val entity: Entity? = response?.data?.entity
        val videoUrl = entity?.m3u8
        // The response is kept even when there is no URL, and sendPlayerAnalytics reads it later.
        courseModuleResponse = response
        if (!videoUrl.isNullOrBlank()) {
            viewModel.notifyModuleCompletion(
                bundle?.courseId!!,
                bundle?.moduleId,
                "incomplete",
                bundle?.sectionId,
                bundle?.productId
            )
            // entity is non-null here, since its m3u8 was non-blank.
            val buildVideoData = buildVideoPlayerData(entity!!)
            playVideo(buildVideoData)
            // Must follow playVideo, because playVideo creates the player. It also overrides the
            // unmuted, no-controls defaults set in initPlayer.
            applyPlayerSettings()
            startProgressTimer()
        }
    }

    private fun applyPlayerSettings() {
        bundle?.let {
            player?.setMuted(it.isMuted)
            player?.setControlsVisible(it.showControls)
        }
    }

    private fun startProgressTimer() {
        // The disposable is cleared in onPause when background play is off. The timer then stays
        // stopped until loadCourseModule runs again.
        disposables.addAll(
            Observable.interval(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it != null) {
                        setWatchTime(it)
                    }
                }
        )
    }

    private fun playVideo(
        videoData: VideoPlayerData
    ) {
        // The old controller is released first, so initPlayer always finds player null and builds
        // a new one.
        releasePlayer()
        initPlayer(videoData)
        if (
            !(
                player?.bufferPercent == 3
                        && player?.bufferPercent == 2
                )
        ) {
            // Playback begins one second later from videoData.watchTime, then the start event is
            // tracked. The coroutine is cancelled with the fragment's lifecycle.
            lifecycleScope.launch {
                delay(1000)
                player?.startPlayback(true, videoData.watchTime)
                sendPlayerAnalytics()
            }
        }
    }

    private fun sendPlayerAnalytics() {
        val entity: Entity? = courseModuleResponse?.data?.entity
        // Slots: 1 course id, 2 module id, 3 the fixed "ExoPlayer", 4 and 8 the entity name with
        // entityName as fallback, 5 the first target title, 6 section id, 7 the first course name.
        // Missing values fall back to blank strings.
        val attributes = OctoValueHolder()
        attributes.setFirstValue(bundle?.courseId ?: "")
        attributes.setSecondValue(bundle?.moduleId ?: "")
        attributes.setThirdValue("ExoPlayer")
        attributes.setFourthValue(entity?.name ?: entity?.entityName ?: "")
        attributes.setEighthValue(entity?.name ?: entity?.entityName ?: "")

        if (entity?.courses?.isNotEmpty() == true) {
            attributes.setSeventhValue(entity.courses?.firstOrNull()?.name ?: "")
        }

        if (entity?.target?.isNotEmpty() == true) {
            attributes.setFifthValue(entity.target?.firstOrNull()?.title ?: "")
        }

        attributes.setSixthValue(bundle?.sectionId ?: "")

        AnalyticsTracker.track(CourseVideoStartedEvent(attributes), context)
    }

    private fun trackCourseVideoScreen(isClosed: Boolean) {
        // Without screen attributes from the bundle, no screen event is sent.
        if (screenAttributes == null) return
        // Writes the current timer tick into the bundle's attributes before each event.
        screenAttributes?.setWatchTime(watchTime.toString())
        AnalyticsTracker.track(CourseVideoScreenEvent(screenAttributes!!, isClosed), context)
    }

    fun initViewModel() {
        viewModel = ViewModelProvider(this, VideoPlayerViewModelFactory())[VideoPlayerViewModel::class.java]
    }

    private fun initPlayer(
        data: VideoPlayerData,
    ) {
        startTime = System.currentTimeMillis()
        val videoInteractionData = VideoInteractionData(
            bundle?.courseId ?: "", "", bundle?.sectionId ?: "", bundle?.moduleId ?: ""
        )
        // The listener below maps player callbacks onto the view model: progress and state 2 show
        // the placeholder, state 3 hides it, and state 4 reports the module as "complete". Any
        // other state is ignored.
        if (player == null) {
            player = VideoPlayerController(
                view,
                requireActivity().supportFragmentManager,
                data,
                videoInteractionData,
                requireActivity()
            ).apply {
                setMuted(false)
                setControlsVisible(false)
                addSeekListener(object : VideoSeekListener {
                    override fun onDurationChanged(duration: Long?) = Unit

                    override fun onSeekProgress(totalSeconds: Int, seconds: Int) {
                        super.onSeekProgress(totalSeconds, seconds)
                        this@ExoPlayerFragment.activity?.let {
                            viewModel.setCompletionStatus(true)
                            if (!isLandScape) {
                                // In portrait, the two progress values are passed on as the size
                                // pair for the container resize.
                                adjustVideoSize(totalSeconds, seconds, DisplayUtils.getScreenWidth(it))
                            }
                        }

                    }

                    override fun onSeekTo(
                        videoId: Long
                    ) {
                        this@ExoPlayerFragment.player?.handleSeek()
                    }

                    override fun onEnded() {
                        super.onEnded()
                        this@ExoPlayerFragment.player?.resumePlayback()
                    }

                    override fun onStateChanged(state: Int) {
                        when (state) {
                            2 -> {
                                viewModel.setCompletionStatus(true)
                            }
                            3 -> {
                                viewModel.setCompletionStatus(false)
                            }
                            4 -> {
                                viewModel.notifyModuleCompletion(
                                    bundle?.courseId!!,
                                    bundle?.moduleId,
                                    "complete",
                                    bundle?.sectionId,
                                    bundle?.productId
                                )
                            }
                        }
                    }
                })
            }
            // Runs once for each new controller.
            requireActivity().installSecurityProvider()
        }
    }

    private fun Activity.installSecurityProvider() {
        try {
            // A repairable failure builds the Play services error dialog for its status code.
            // Unavailable Play services is only logged.
            ProviderInstaller.installIfNeeded(requireContext())
        } catch (e: GooglePlayServicesRepairableException) {
            GooglePlayServicesUtil.getErrorDialog(e.connectionStatusCode, this, 0)
        } catch (e: GooglePlayServicesNotAvailableException) {
            Log.e("SecurityException", "Google Play Services not available.")
        }
    }

    private fun buildVideoPlayerData(entity: Entity): VideoPlayerData {
        return VideoPlayerData(
            url = entity.m3u8,
            height = entity.aspectRatio.height,
            width = entity.aspectRatio.width,
            watchTime = (entity.watchProgress * 1000),
            isLive = entity.isLiveNow ?: false,
            duration = entity.duration,
        )
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        inPictureInPicture = isInPictureInPictureMode
        // The top bar is visible only while in picture-in-picture.
        player?.setTopBarVisible(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            player?.let {
                // On entering picture-in-picture, the container is resized from the video's own
                // width and height, using the toolbar-based video height as the reference width.
                adjustVideoSize(
                    it.data.width,
                    it.data.height,
                    ToolbarUtils.getVideoHeight(
                        requireActivity(),
                        ToolbarUtils.getToolbarHeight(requireActivity())
                    )
                )
            }
        }
    }

    /**
     * EventBus delivers these onEventMainThread handlers on the main thread while the fragment is
     * registered, from onStart until onDestroy. This handler acts only when the bundle shows
     * controls: it tracks the screen event with isClosed set to the current landscape flag, then
     * flips the orientation.
     */
    fun onEventMainThread(eventScreenSizeChange: EventScreenSizeChange) {
        bundle?.let {
            if (it.showControls) {
                trackCourseVideoScreen(isLandScape)
                activity?.let { navAct ->
                    FragmentNavigator.setOrientation(
                        navAct,
                        if (isLandScape) {
                            Configuration.ORIENTATION_PORTRAIT
                        } else {
                            Configuration.ORIENTATION_LANDSCAPE
                        }
                    )
                }
            }
        }
    }

    /**
     * Unlike the size-change handler, this one flips the orientation based on the event's own
     * landscape flag, not the fragment's.
     */
    fun onEventMainThread(backPress: OnVideoBackPressEvent) {
        bundle?.let {
            if (it.showControls) {
                activity?.let { navAct ->
                    FragmentNavigator.setOrientation(
                        navAct,
                        if (backPress.isLandScape) {
                            Configuration.ORIENTATION_PORTRAIT
                        } else {
                            Configuration.ORIENTATION_LANDSCAPE
                        }
                    )
                }
            }
        }
    }

    fun onEventMainThread(eventPlayPause: PlayPauseEvent) {
        if (eventPlayPause.isStart) {
            // currentSeconds is null when no player exists, and that null is passed to the view
            // model.
            viewModel.recordStartTime(player?.currentSeconds)
            paused = false
        } else {
            paused = true
            viewModel.recordEndTime(player?.currentSeconds)
        }
    }

    fun onEventMainThread(reportVideoClickEventBus: ReportVideoClickEventBus) {
        onVideoReported("title")
    }

    private fun onVideoReported(place: String) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        player?.let {
            adjustVideoSize(
                it.data.width,
                it.data.height,
                DisplayUtils.getScreenWidth(requireActivity())
            )
        }
    }

    fun adjustVideoSize(
        totalSeconds: Int,
        seconds: Int,
        screenWidth: Int
    ) {
        if (!isLandScape) {
            videoWidth = totalSeconds
            videoHeight = seconds
        }
        // New height = screenWidth × DisplayUtils.calculateRatio(totalSeconds, seconds). The
        // animation starts from the container's current height.
        val ratioFactor = DisplayUtils.calculateRatio(totalSeconds, seconds)
        val newHeight: Int = (screenWidth * ratioFactor).toInt()
        binding?.playerContainer?.let { animateHeight(it, it.height, newHeight) }
    }

    fun animateHeight(view: View, from: Int, to: Int) {
        val valueAnimator: ValueAnimator =
            ValueAnimator.ofInt(from, to).setDuration(500)
        valueAnimator.addUpdateListener(HeightUpdateListener(view, this))
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.play(valueAnimator)
        animatorSet.start()
    }

    override fun onResume() {
        super.onResume()
        // Resumes from the position saved in onPause or restored in onCreate, but only if a player
        // with a URL exists.
        player?.data?.url?.let { url -> player?.onPlayStarted(url, videoPosition) }
    }

    override fun onStart() {
        if (!EventBus.getDefault().isRegistered(this@ExoPlayerFragment)) {
            EventBus.getDefault().register(this@ExoPlayerFragment)
        }
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.recordEndTime(player?.currentSeconds)
        // With background play off, the player is destroyed on stop. Progress is posted in both
        // cases.
        if (bundle?.playInBackground == false) {
            releasePlayer()
        }
        saveWatchState()
    }

    private fun saveWatchState() {
        bundle?.let {
            viewModel.postVideoModuleProgress(
                it.courseId,
                it.moduleId,
                it.productId,
                it.courseId,
                it.sectionId
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller was built with this fragment's view, so it is released together with the
        // view.
        releasePlayer()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // After dispose, any later addAll on this CompositeDisposable disposes the new
        // subscription immediately.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        bundle?.let {
            if (!it.playInBackground) {
                player?.onResume()
                // With background play off, the watch-time timer is stopped here.
                clearDisposables()
            }
        }
        if (player?.currentSeconds != null) {
            videoPosition = player?.currentSeconds
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved while no position has been recorded.
        videoPosition?.let { outState.putLong("VIDEO_POSITION", it) }
    }

    private fun releasePlayer() {
        player?.destroyPlayer()
        player = null
    }

    private fun clearDisposables() {
        disposables.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =  DataBindingUtil.inflate(inflater, R.layout.simple_exo_player_fragment, container, false)
        return binding?.root
    }

    fun setWatchTime(watchTime: Long) {
        this.watchTime = watchTime
    }
}
