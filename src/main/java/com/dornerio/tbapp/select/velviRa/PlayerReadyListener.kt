/*
 * Waits for the YouTube player to report that it is ready. It then hands the player and the stored
 * video id to the fragment.
 */
package com.dornerio.tbapp.select.velviRa

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

/**
 * Listener for YouTube player ready state
 */
class PlayerReadyListener internal constructor(
    private val fragment: VelviRaFragment,
    private val youTubePlayer: YouTubePlayer,
    private val videoId: String
) : AbstractYouTubePlayerListener() {
    override fun onReady() {
        fragment.onVideoReady(youTubePlayer, videoId)
    }
}
