/*
 * Once the player finishes initializing, attaches a listener that loads the given video id when
 * the player reports ready.
 */
package app.calvevia

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener

class PlayerInitListener(private val videoId: String) : YouTubePlayerInitListener {
    override fun onInitSuccess(youTubePlayer: YouTubePlayer) {
        youTubePlayer.addListener(VideoLoadListener(youTubePlayer, videoId))
    }

}
