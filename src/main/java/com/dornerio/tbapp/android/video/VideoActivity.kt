/*
 * Shows a YouTube player above a list of videos and switches between loading, content, error and
 * no-network views. Creation and each new intent run readIntent, setupViews, initViewModel,
 * initViewModelObservers and fetchVideos in that order, because the observers need the model and
 * fetching needs the ids. After that the view model's LiveData drives the screen: the loading flag
 * toggles views, video lists fill the adapter, errors choose an empty state, and a URL emission
 * initializes the player, whose ready callback reaches playVideo. Clicks arrive through RxEventBus
 * under "video_click" and replace videoId before refetching.
 */
package com.dornerio.tbapp.android.video

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.R.id as IdResources
import com.dornerio.tbapp.ui.R.id as UiIdResources
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import com.dornerio.tbapp.base.FullscreenHelper
import com.dornerio.tbapp.base.RxEventBus
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.AnimationUtils2
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RetrofitErrorUtils
import app.channel.DeepLinkUtils
import app.databinding5.YouTubePlayerBinding
import app.share.CommonUtils
import app.videos.VideoListViewModel
import app.videos.VideoListViewModelFactory
import retrofit2.HttpException
import adapters.VideoAdapter

class VideoActivity : BaseActivity() {

    companion object VideoLauncher {

        /**
         * The attributes may be null; readIntent reads them back from the "video_attribute" extra.
         */
        fun start(context: Context, videoId: String, videoAttributes: VideoStartAttributes?) {
            Intent(context, VideoActivity::class.java).apply {
                putExtra("video_id", videoId)
                putExtra("video_attribute", videoAttributes)
                context.startActivity(this)
            }
        }

        /**
         * No attributes are passed here, so readIntent leaves videoAttributes null and the view
         * model loads with this exam id.
         */
        fun startWithExam(context: Context, videoId: String, examId: String) {
            Intent(context, VideoActivity::class.java).apply {
                putExtra("video_id", videoId)
                putExtra("exam_id", examId)
                context.startActivity(this)
            }
        }
    }

    /** Opens a video of an exam's videos list, as [VideoLauncher.startWithExam] does. */
    object Launcher2 {
        fun start(context: Context, videoId: String, examId: String) = startWithExam(context, videoId, examId)
    }

    private lateinit var binding: YouTubePlayerBinding
    private lateinit var viewModel: VideoListViewModel
    private var youTubePlayer: YouTubePlayer? = null
    private lateinit var adapter: VideoAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Empty until readIntent runs, then set from a deep link, the "video_id" extra or a clicked
     * item.
     */
    private var videoId = ""
    private var examId = ""
    private var videoAttributes: VideoStartAttributes? = null
    private var isFromBrowser = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video)
        init()
    }

    /**
     * The intent is replaced before init so readIntent sees the new extras rather than the ones
     * the activity was created with.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        init()
    }

    override fun onStart() {
        super.onStart()
        subscribeVideoClick()
    }

    override fun onStop() {
        // This pairs with the subscription made in init() and renewed in onStart() after a
        // restart.
        RxEventBus.unsubscribe(this)
        super.onStop()
    }

    /**
     * This runs again from onNewIntent, which is why setupRecyclerView and initViewModel check for
     * an existing adapter and model.
     */
    private fun init() {
        readIntent()
        setupViews()
        initViewModel()
        initViewModelObservers()
        fetchVideos()
    }

    private fun readIntent() {
        val intentData = intent?.data
        examId = intent?.getStringExtra("exam_id").toString()
        // UTM parameters are removed before matching, so a link carrying tracking query parameters
        // is still recognised as a videos-list link.
        val cleanedUri = Uri.parse(DeepLinkUtils.stripUtmParams(intentData.toString()))
        videoId = if (DeepLinkUtils.isVideosListUri(cleanedUri)) {
            isFromBrowser = true
            // For such a link the second path segment is the video id: segments [a, b] give b.
            cleanedUri.pathSegments[1]
        } else {
            intent.getStringExtra("video_id") ?: ""
        }
        videoAttributes =
            intent?.getParcelableExtra("video_attribute")
        // Once the data is dropped, a later read of this same intent takes the id from the extra,
        // which fetchVideos keeps current.
        intent.data = null
    }

    private fun setupViews() {
        setupRecyclerView()
        setupRetryButtons()
        subscribeVideoClick()
    }

    private fun subscribeVideoClick() {
        // Both setupViews and onStart call this, and removing the old handler first keeps a single
        // one, so one click triggers one fetch.
        RxEventBus.unsubscribe(this)
        RxEventBus.subscribe("video_click", this) {
            // The payload must be a String; any other type makes this cast throw.
            videoId = it as String
            fetchVideos()
        }
    }

    private fun setupRecyclerView() {
        // Without this guard a rerun of init would attach a second adapter and a second scroll
        // observer.
        if (!::adapter.isInitialized) {
            adapter = VideoAdapter()
            layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.adapter = adapter
            // The observer is registered once with the adapter, so a single insert triggers one
            // scroll to the top.
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    layoutManager.smoothScrollToPosition(binding.recyclerView, null, 0)
                }
            })
        }
        // Posted to the view's queue, so it runs after the current setup; the cast assumes a
        // SimpleItemAnimator and throws otherwise. Turning off change animations stops rows from
        // crossfading when submitList updates them in place.
        binding.recyclerView.post {
            (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun fetchVideos() {
        // The flag is set first so the spinner shows at once; showVideos clears it when
        // videosLiveData emits, while the error paths hide the spinner directly without clearing
        // the flag.
        viewModel.isLoadingLiveData.value = true
        viewModel.loadVideos(videoId, examId)
        // The id is written back so the intent points at the video now shown, including one picked
        // by a click.
        intent.putExtra("video_id", videoId)
    }

    /**
     * This runs on every youtubeUrlLiveData emission; a null url still initializes the player, but
     * the ready listener then plays nothing.
     */
    private fun initPlayer(url: String?) {
        lifecycle.addObserver(binding.youtubePlayer)
        binding.youtubePlayer.initialize({ youTubePlayer ->
            youTubePlayer.addListener(Launcher2(url, this, youTubePlayer))
            setupFullscreen()
        }, true)
        binding.youtubePlayer.playerUIController.showFullscreenButton(false)
        binding.youtubePlayer.playerUIController.showYouTubeButton(false)
    }

    /**
     * Launcher2 calls this once the player is ready. In the foreground playback starts at 0
     * seconds; otherwise the video is only cued, so it does not play while the activity isn't
     * resumed.
     */
    fun playVideo(player: YouTubePlayer, videoId: String) {
        youTubePlayer = player
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            player.loadVideo(videoId, 0f)
        } else {
            player.cueVideo(videoId, 0f)
        }
    }

    private fun initViewModelObservers() {
        viewModel.isLoadingLiveData.observe(this, { isLoading ->
            if (isLoading != null) {
                if (isLoading) {
                    showLoading()
                } else {
                    showContent()
                }
            }
        })
        // Each related-list emission records the current videoId as watched and replaces the
        // adapter content. videosLiveData also submits to this adapter, so whichever list arrives
        // later is the one shown.
        viewModel.relatedVideosLiveData.observe(this, {
            viewModel.trackFreeVideoWatched(videoId)
            adapter.submitList(it)
        })
        viewModel.errorLiveData.observe(this, { error ->
            if (error != null) {
                handleError(error)
            }
        })
        viewModel.videosLiveData.observe(this, { list ->
            showVideos(list)
        })
        viewModel.youtubeUrlLiveData.observe(this, { url ->
            initPlayer(url)
        })
    }

    private fun showVideos(list: ArrayList<Any>) {
        adapter.submitList(list)
        viewModel.isLoadingLiveData.value = false
    }

    /**
     * An offline failure gets the no-network view and no analytics event; only errors that happen
     * while connected go through showError and postError.
     */
    private fun handleError(error: Throwable) {
        if (NetworkUtils.isNetworkConnected(this)) {
            showError(error)
        } else {
            showNoNetwork()
        }
    }

    private fun postError(error: Throwable) {
        val errorStateEventAttributes = ErrorStateEventAttributes()
        errorStateEventAttributes.screen = AnalyticsTracker.getCurrentScreenName()
        errorStateEventAttributes.errorMsg = NetworkUtils.getErrorMessage(this, error)
        errorStateEventAttributes.fileLineNo = callerLocation()
        errorStateEventAttributes.setConstantAttributes(this)
        // Only HTTP failures carry a code and an API: a missing code becomes -1 and a missing API
        // an empty string, and other errors leave both fields unset.
        if (error is HttpException) {
            errorStateEventAttributes.errorCode = RetrofitErrorUtils.getErrorCode(error) ?: -1
            errorStateEventAttributes.api =
                RetrofitErrorUtils.getErrorApi(error) ?: ""
        }
        postErrorEvent(errorStateEventAttributes, error)
    }

    /**
     * Either empty-state container may be missing from the layout, but progress_bar_container must
     * exist, because it is dereferenced without a null check.
     */
    private fun showError(error: Throwable) {
        findViewById<View>(UiIdResources.empty_state_error_container)?.let {
            it.visibility = View.VISIBLE
        }
        findViewById<View>(UiIdResources.empty_state_no_network_container)?.let {
            it.visibility = View.GONE
        }
        findViewById<View>(UiIdResources.progress_bar_container).visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(findViewById(UiIdResources.empty_state_error_container))
        CommonUtils.showErrorMessage(this, NetworkUtils.getErrorMessage(this, error))
        postError(error)
    }

    /**
     * Works like showError with the two containers swapped and a fixed network message, and posts
     * nothing to analytics.
     */
    private fun showNoNetwork() {
        findViewById<View>(UiIdResources.empty_state_no_network_container)?.let {
            it.visibility = View.VISIBLE
        }
        findViewById<View>(UiIdResources.empty_state_error_container)?.let {
            it.visibility = View.GONE
        }
        findViewById<View>(UiIdResources.progress_bar_container).visibility = View.GONE
        AnimationUtils2.fadeInIfNotNull(findViewById(UiIdResources.empty_state_no_network_container))
        CommonUtils.showErrorMessage(
            this,
            getString(
                com.dornerio.tbapp.resource_module.R.string.network_not_found
            )
        )
    }

    // Describes the calling frame as "Class.method():line" for error reports
    private fun callerLocation(): String {
        // Index 3 skips the runtime's two stack-trace frames and callerLocation, which points at
        // the method that called callerLocation (here postError).
        val className = Thread.currentThread().stackTrace[3].className.substringAfterLast(".")
        // Each stackTrace read builds a fresh trace from the same frame, so index 3 names the same
        // caller in all three reads.
        return className + "." + Thread.currentThread().stackTrace[3].methodName + "():" + Thread.currentThread().stackTrace[3].lineNumber
    }

    /**
     * Loading hides the list and both empty states; showContent reverses this for the same four
     * views.
     */
    private fun showLoading() {
        findViewById<View>(UiIdResources.progress_bar_container).visibility = View.VISIBLE
        findViewById<View>(UiIdResources.empty_state_no_network_container)?.let {
            it.visibility = View.GONE
        }
        findViewById<View>(UiIdResources.empty_state_error_container)?.let {
            it.visibility = View.GONE
        }
        binding.recyclerView.visibility = View.GONE
    }

    private fun showContent() {
        findViewById<View>(UiIdResources.progress_bar_container).visibility = View.GONE
        findViewById<View>(UiIdResources.empty_state_no_network_container)?.let {
            it.visibility = View.GONE
        }
        findViewById<View>(UiIdResources.empty_state_error_container)?.let {
            it.visibility = View.GONE
        }
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun initViewModel() {
        // The guard keeps the same model instance when init runs again for a new intent.
        if (!this::viewModel.isInitialized) {
            viewModel = ViewModelProviders.of(this, VideoListViewModelFactory(this))
                .get(VideoListViewModel::class.java)
        }
    }

    /**
     * Called from the player's init callback. Entering fullscreen forces landscape and hides the
     * system chrome; leaving sets the orientation back to unspecified so the device chooses it
     * again.
     */
    private fun setupFullscreen() {

        val fullscreenHelper = FullscreenHelper(this)
        binding.youtubePlayer?.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                fullscreenHelper.hideChrome()
            }

            override fun onYouTubePlayerExitFullScreen() {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                fullscreenHelper.showChrome()
            }
        })
    }

    /**
     * Both containers hold a view with the same retry id, so each is looked up inside its own
     * container; setOnClickListener replaces any earlier listener when init runs again.
     */
    private fun setupRetryButtons() {
        findViewById<View>(UiIdResources.empty_state_no_network_container)?.let {
            val retryButton = it.findViewById<TextView>(IdResources.retry)
            retryButton?.setOnClickListener {
                retry()
            }
        }
        findViewById<View>(UiIdResources.empty_state_error_container)?.let {
            val retryButton = it.findViewById<TextView>(IdResources.retry)
            retryButton?.setOnClickListener {
                retry()
            }
        }
    }

    /**
     * Refetches with the current videoId and examId, which may already come from a click made
     * before the failure.
     */
    private fun retry() {
        fetchVideos()
    }
}
