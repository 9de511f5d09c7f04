// Stand-in for the YouTube Android Player API, which is not served here and needs the YouTube app
// and Google's servers: initialization always reports SERVICE_MISSING, so no player is ever handed
// out. (Videos play through the served android-youtube-player instead.)
package com.google.android.youtube.player

import android.app.Fragment
import android.os.Handler
import android.os.Looper

interface YouTubePlayer {
    fun cueVideo(videoId: String?)
    fun pause()
    fun release()
    fun setShowFullscreenButton(show: Boolean)

    interface Provider {
        fun initialize(developerKey: String, listener: OnInitializedListener)
    }

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, player: YouTubePlayer?, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider?, result: YouTubeInitializationResult?)
    }
}

enum class YouTubeInitializationResult {
    SERVICE_MISSING;

    fun isUserRecoverableError(): Boolean = false
}

open class YouTubePlayerFragment : Fragment(), YouTubePlayer.Provider {
    override fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING)
        }
    }
}
