/*
 * Starts playback of one fixed video as soon as the player it was registered on reports ready.
 */
package app.calvevia

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

class VideoLoadListener(
    private val player: YouTubePlayer,
    private val videoId: String,
) : AbstractYouTubePlayerListener() {

    override fun onReady() {
        // Loads the video from position zero.
        player.loadVideo(videoId, 0f)
    }
}
