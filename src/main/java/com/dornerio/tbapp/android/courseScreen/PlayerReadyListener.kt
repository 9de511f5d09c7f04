/*
 * Forwards the YouTube player's ready callback to CourseActivity.onPlayerReady, passing the
 * activity, player and video id given at construction.
 */
package com.dornerio.tbapp.android.courseScreen

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener

class PlayerReadyListener(private val activity: CourseActivity, private val player: YouTubePlayer, private val videoId: String) :
    AbstractYouTubePlayerListener() {
    override fun onReady() {
        CourseActivity.onPlayerReady(activity, player, videoId);
    }
}
