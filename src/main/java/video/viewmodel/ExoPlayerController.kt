/*
 * Plays HLS streams through a Media3 ExoPlayer bound to the PlayerView found inside the given
 * view. The constructor builds the track selector, load control, player and data source factory,
 * then wires the control view's buttons. playUrl turns a URL into an HLS media source, stores it
 * and prepares the player at a start position. resumePlayback reuses that stored source to
 * re-prepare after a playback error. setVideoResolution acts on the same track selector the player
 * was built with, so resolution changes reach the running player.
 */
package video.viewmodel

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.dornerio.video_module.R
import com.dornerio.video_module.VideoTrackUtils
import com.dornerio.video_module.videoPlayer.OnVideoBackPressEvent
import app.goal.state.AppPrefs
import de.greenrobot.event.EventBus

/**
 * The view must already contain R.id.exoplayer when this is constructed, because init looks it up
 * immediately and the lookup result is non-null typed.
 */
class ExoPlayerController(private val view: View) : Player.Listener {

    private var exoplayer: ExoPlayer? = null
    private var dataSourceFactory: DefaultDataSource.Factory? = null

    private val playerView: PlayerView
    private val controlView: PlayerControlView?

    private var mediaSource: MediaSource? = null
    /**
     * Kept as a field so setVideoResolution can change track constraints on the player built with
     * it.
     */
    private var trackSelector: DefaultTrackSelector? = null

    init {
        playerView = view.findViewById(R.id.exoplayer)
        controlView = playerView.findViewById(R.id.exo_controller)
        trackSelector = DefaultTrackSelector(view.context)

        // The arguments are min buffer 50 s, max buffer 50 s, 1.5 s buffered before playback
        // starts and 5 s buffered before resuming after a rebuffer.
        val loadControl = DefaultLoadControl.Builder().setBufferDurationsMs(50000, 50000, 1500, 5000).build()

        exoplayer = ExoPlayer.Builder(view.context).setTrackSelector(trackSelector!!).setLoadControl(loadControl).build()
        playerView.setPlayer(exoplayer)
        dataSourceFactory = DefaultDataSource.Factory(view.context)
        // Runs last because it needs the player and the control view to exist already.
        initListeners()
    }

    /**
     * Bound at 101-103, replacing whatever click listeners the control view had on those buttons,
     * so play, fast-forward and rewind go through this class's own methods.
     */
    private fun onPlayButtonClick(view: View) {
        resumePlayback()
    }

    private fun onFastForwardClick(view: View) {
        seekForward()
    }

    private fun onRewindClick(view: View) {
        seekBackward()
    }

    /**
     * Back is not handled here; it is posted on the default EventBus for whatever subscriber
     * handles OnVideoBackPressEvent.
     */
    private fun onBackClick(view: View) {
        EventBus.getDefault().post(OnVideoBackPressEvent(true))
    }


    private fun onFullscreenClick(view: View) {
    }

    private fun resumePlayback() {
        exoplayer?.let {
            // mediaSource stays null until playUrl runs, so before that this only sets playWhenReady.
            if (playerView.player!!.playerError != null && mediaSource != null) {
                playerView.setCustomErrorMessage("${view.context.getString(com.dornerio.tbapp.resource_module.R.string.loading)}")
                // Seeking to the current item and position first lets setMediaSource(..., false)
                // below keep the point where playback failed instead of restarting.
                val lastSeenTrackGroupArray = it.currentMediaItemIndex
                it.seekTo(lastSeenTrackGroupArray, it.currentPosition)
                it.setMediaSource(mediaSource!!, false)
                it.prepare()
            }
            exoplayer?.playWhenReady = true
        }
    }

    private fun seekBackward() {
        exoplayer?.let {
            // Ten seconds back, never below zero: at 4000 ms the target becomes 0.
            it.seekTo(Math.max(it.currentPosition - 10000, 0))
        }
    }

    private fun seekForward() {
        exoplayer?.let {
            // Ten seconds forward, clamped to duration when it is known: at 55000 ms of 60000 the
            // target becomes 60000.
            it.seekTo(if (it.duration < 0) it.currentPosition + 10000 else Math.min(it.currentPosition + 10000, it.duration))
        }
    }

    private fun initListeners() {
        // Until playUrl clears it, the error message area shows the loading text.
        playerView.setCustomErrorMessage("${view.context.getString(com.dornerio.tbapp.resource_module.R.string.loading)}")
        // The controller stays hidden until playUrl enables and shows it.
        playerView.hideController()
        playerView.requestFocus()
        exoplayer?.addListener(this)
        controlView?.findViewById<View>(R.id.exo_play)?.setOnClickListener(::onPlayButtonClick)
        controlView?.findViewById<View>(R.id.exo_ffwd)?.setOnClickListener(::onFastForwardClick)
        controlView?.findViewById<View>(R.id.exo_rew)?.setOnClickListener(::onRewindClick)
        controlView?.findViewById<ImageView>(R.id.exo_fullscreen_icon)?.setOnClickListener(::onFullscreenClick)
        controlView?.findViewById<ImageView>(R.id.back_iv)?.setOnClickListener(::onBackClick)
        hideFullscreenButton()
    }


    private fun hideFullscreenButton() {
        controlView?.findViewById<LinearLayout>(R.id.exo_fullscreen_button)?.visibility = View.GONE
    }

    companion object {}

    public fun release() {
        exoplayer?.let {
            it.stop()
            it.release()
        }
    }

    public fun stop() {
        exoplayer?.let {
            it.stop()
        }
    }

    /**
     * Order matters: the resolution preference is applied to the track selector before prepare,
     * and the loading text is cleared so errors from this stream are not masked. startTime is in
     * milliseconds; playUrl(url, 30000) starts 30 s in.
     */
    fun playUrl(url: String, startTime : Long){
        playerView.setUseController(true)
        setVideoResolution()
        playerView.setCustomErrorMessage(null)
        playerView.showController()
        // Every URL is treated as HLS; mediaSource stays null only if the data source factory is
        // null.
        mediaSource = dataSourceFactory?.let {
            var uri = MediaItem.fromUri(Uri.parse(url))
            HlsMediaSource.Factory(it).createMediaSource(uri)
        }
        exoplayer?.let {
            if (mediaSource != null) {
                it.playWhenReady = true
                // Seeking before setMediaSource with resetPosition false keeps startTime as the
                // starting position.
                it.seekTo(startTime)
                it.setMediaSource(mediaSource!!, false)
                it.prepare()
            }}
    }

    /**
     * A stored preference that is not numeric makes toInt throw before any track change happens.
     */
    public fun setVideoResolution(resolution: Int = AppPrefs.getVideoResolutionKey().toInt()) {
        trackSelector?.let {
            VideoTrackUtils.applyResolution(it, resolution)
        }
    }

}
