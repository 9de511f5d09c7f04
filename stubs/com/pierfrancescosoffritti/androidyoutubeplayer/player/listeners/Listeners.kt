// Adapter: the listener types of the older android-youtube-player API; CorePlayerBridge feeds them from the served 12.1.0 player.
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer

/**
 * Five callbacks only; the library's older listener also reports playback quality, rate, loaded
 * fraction, video id and API changes.
 */
interface YouTubePlayerListener {
    fun onReady()
    fun onStateChange(state: PlayerConstants.PlayerState)
    fun onError(error: PlayerConstants.PlayerError)
    fun onCurrentSecond(second: Float)
    fun onVideoDuration(duration: Float)
}

abstract class AbstractYouTubePlayerListener : YouTubePlayerListener {
    override fun onReady() = Unit
    override fun onStateChange(state: PlayerConstants.PlayerState) = Unit
    override fun onError(error: PlayerConstants.PlayerError) = Unit
    override fun onCurrentSecond(second: Float) = Unit
    override fun onVideoDuration(duration: Float) = Unit
}

fun interface YouTubePlayerInitListener {
    fun onInitSuccess(youTubePlayer: YouTubePlayer)
}

interface YouTubePlayerFullScreenListener {
    fun onYouTubePlayerEnterFullScreen()
    fun onYouTubePlayerExitFullScreen()
}
