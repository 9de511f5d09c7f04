/*
 * Initializes the YouTubePlayerFragment found under R.id.youtube_player, with this object as its
 * listener. On success the player is stored with its fullscreen button hidden. cueVideo, pause and
 * release act on that stored player and do nothing before then. Exceptions from those calls are
 * caught and dropped.
 */
package video.viewmodel

import android.app.FragmentManager
import android.util.Log
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerFragment
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerData
import com.dornerio.video_module.R

class YoutubePlayerController(fragmentManager: FragmentManager?,val data: VideoPlayerData?) : YouTubePlayer.OnInitializedListener {
    private var youTubePlayer: YouTubePlayer? = null

    /**
     * The cast throws if fragmentManager is null or no YouTubePlayerFragment has that id.
     */
    init {
        (fragmentManager?.findFragmentById(R.id.youtube_player) as YouTubePlayerFragment).initialize("YOUR_YOUTUBE_API_KEY", this)
    }

    fun release() {
        try {
            youTubePlayer?.let {
                it.pause()
                it.release()
            }
        }catch (e: Exception){

        }
    }

    fun pause() {
        try {
            youTubePlayer?.pause()
        }catch (e: Exception){

        }
    }




    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        if (player != null) {
            player.setShowFullscreenButton(false)
            // Stored only after setShowFullscreenButton(false) has been applied to it.
            youTubePlayer = player
        }
    }

    fun cueVideo() {
        try {
            youTubePlayer?.let {
                // A null youtudeId is passed to cueVideo as is.
                it.cueVideo(data?.youtudeId)
            }
        }catch (e: Exception) {

        }
    }


    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
        // The failure is only logged; youTubePlayer stays null, so every other method here does
        // nothing.
        Log.e("AppYoutubePlayer: ","InitializationFailure")

    }

}
