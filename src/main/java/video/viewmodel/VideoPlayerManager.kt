/*
 * Chooses one player from data.hostingMedium at construction. Value 1 inflates the ExoPlayer
 * layout into the root view's player_view container and wraps it in ExoPlayerController. Value 2
 * inflates the YouTube layout and builds YoutubePlayerController. Any other value sets up nothing.
 * play, pause and release forward to whichever controller exists.
 */
package video.viewmodel

import android.app.FragmentManager
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerData
import com.dornerio.video_module.R

class VideoPlayerManager constructor(rootView: View?, val fragmentManager: FragmentManager?, data: VideoPlayerData) {

    val rootView = rootView
    private lateinit var appExoPlayer: ExoPlayerController
    private lateinit var appYoutubePlayer: YoutubePlayerController
    lateinit var child :View
    private lateinit var data: VideoPlayerData


    init {
        this.data = data
        // For values other than 1 and 2, neither controller is initialized, and play does nothing
        // either.
        when (data.hostingMedium) {
            1 -> {
                setupExoPlayer()
            }
            2 -> {
                setupYoutubePlayer()
            }
        }
    }

    /**
     * Detaches any previously inflated child and empties the container before adding the new
     * layout. The container is returned even if inflation threw, in which case only a log line
     * records it.
     */
    private fun inflateLayout(layout:Int):ViewGroup {

        if (this::child.isInitialized){
            (child?.parent as ViewGroup).removeView(child)
        }
        val container = rootView?.findViewById<View>(R.id.player_view) as ViewGroup
        container.removeAllViews()

        try {
            val inflater = rootView?.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated with no parent, so the XML root's layout params are not applied; addView
            // supplies width MATCH_PARENT and height WRAP_CONTENT instead.
            child = inflater.inflate(layout, null)
            container.addView(child, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        } catch (e: Exception) {
            Log.e("AppPlayer ", "caught exception")
        }
        return container
    }

    private fun setupExoPlayer() {
        val container = inflateLayout(R.layout.inflate_exo_player)
        // The container, not the child, is passed in, and the controller searches it for
        // R.id.exoplayer.
        appExoPlayer = ExoPlayerController(container)
    }

    private fun setupYoutubePlayer() {
        inflateLayout(R.layout.inflate_youtube_player)
        // The layout is inflated before the controller is built, because the controller's init
        // looks up R.id.youtube_player straight away.
        appYoutubePlayer = YoutubePlayerController(fragmentManager, data)
    }

    fun release() {
        if (this::appYoutubePlayer.isInitialized) {
            appYoutubePlayer.release()
        }
        if (this::appExoPlayer.isInitialized) {
            appExoPlayer.release()
        }
    }

    fun pause() {
        if (this::appYoutubePlayer.isInitialized) {
            appYoutubePlayer.pause()
        }
        if (this::appExoPlayer.isInitialized) {
            // Pausing the ExoPlayer path stops it; the controller keeps its stored media source.
            appExoPlayer.stop()
        }
    }

    fun play() {
        when (data.hostingMedium) {
            1 -> {

                // A null url skips playback; the ExoPlayer path always starts from position 0.
                data.url?.let{ appExoPlayer.playUrl(it, 0) }
            }
            2 -> {
                // This cues the video without playing it, and does nothing until the YouTube
                // player has finished initializing.
                appYoutubePlayer.cueVideo()

            }
        }
    }
}
