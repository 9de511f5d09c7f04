// Adapter: the player interface of the older android-youtube-player API; CorePlayerBridge hands every call on to the served 12.1.0 player.
package com.pierfrancescosoffritti.androidyoutubeplayer.player

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener

interface YouTubePlayer {
    fun loadVideo(videoId: String, startSeconds: Float)
    fun cueVideo(videoId: String, startSeconds: Float)
    fun pause()
    fun seekTo(time: Float)
    fun addListener(listener: YouTubePlayerListener): Boolean
}
