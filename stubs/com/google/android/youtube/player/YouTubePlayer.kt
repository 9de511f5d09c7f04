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

    /** setShowFullscreenButton, under the short name some callers use */
    fun b(show: Boolean)

    /** cueVideo, under the short name some callers use */
    fun c(videoId: String?)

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

/** The same player interface under the short names some callers use (listener callbacks v and v0). */
interface a_2 : YouTubePlayer {
    interface a_3 {
        fun v(provider: b_2?, player: a_2?, restored: Boolean)
        fun v0(provider: b_2?, result: si.b_2?)
    }

    interface b_2 : YouTubePlayer.Provider
}

/** The same player interface under another short name. */
interface a : YouTubePlayer {
    interface a {
        fun v(provider: b?, player: com.google.android.youtube.player.a?, restored: Boolean)
        fun v0(provider: b?, result: si.b?)
    }

    interface b : YouTubePlayer.Provider
}
