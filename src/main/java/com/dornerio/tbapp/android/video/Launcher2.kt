/*
 * Waits for the YouTube player to report ready, then asks VideoActivity to play the given video; a
 * null id means nothing is loaded.
 */
package com.dornerio.tbapp.android.video

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

class Launcher2(
    private val videoId: String?,
    private val activity: VideoActivity,
    private val player: YouTubePlayer
) : AbstractYouTubePlayerListener() {
    override fun onReady() {
        videoId?.let { activity.playVideo(player, it) }
    }
}
