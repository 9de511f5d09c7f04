/*
 * Waits for the YouTube player's ready callback and then passes the stored video ID to the
 * activity, which chooses between load and cue. A null ID skips playback.
 */
package com.dornerio.tbapp.android.video_section.ui

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

class PlayerReadyListener(
    private val videoId: String?,
    private val activity: PlayerActivity,
    private val player: YouTubePlayer
) : AbstractYouTubePlayerListener() {
    override fun onReady() {
        videoId?.let {
            activity.loadOrCueVideo(player, it)
        }
    }
}
