// Adapter: older android-youtube-player API on top of the served 12.1.0 player. Calls made before
// the player is ready wait for it; the player's events reach the old-style listeners.
package com.pierfrancescosoffritti.androidyoutubeplayer.player

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener as CoreListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants as CoreConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer as CorePlayer

/**
 * Only the ready, state, error, current-second and duration events are passed on to old-style
 * listeners. The core player's other events (playback quality, playback rate, loaded fraction,
 * video id, API change) keep the base listener's empty bodies and reach no one.
 */
internal class CorePlayerBridge : CoreListener(), YouTubePlayer {
    private var core: CorePlayer? = null
    private val pending = ArrayList<(CorePlayer) -> Unit>()
    private val listeners = LinkedHashSet<YouTubePlayerListener>()

    private fun run(command: (CorePlayer) -> Unit) {
        core?.let(command) ?: pending.add(command)
    }

    override fun loadVideo(videoId: String, startSeconds: Float) = run { it.loadVideo(videoId, startSeconds) }

    override fun cueVideo(videoId: String, startSeconds: Float) = run { it.cueVideo(videoId, startSeconds) }

    override fun pause() = run { it.pause() }

    override fun seekTo(time: Float) = run { it.seekTo(time) }

    override fun addListener(listener: YouTubePlayerListener): Boolean = listeners.add(listener)

    override fun onReady(youTubePlayer: CorePlayer) {
        core = youTubePlayer
        listeners.toList().forEach { it.onReady() }
        pending.toList().forEach { it(youTubePlayer) }
        pending.clear()
    }

    override fun onStateChange(youTubePlayer: CorePlayer, state: CoreConstants.PlayerState) {
        val mapped = PlayerConstants.PlayerState.valueOf(state.name)
        listeners.toList().forEach { it.onStateChange(mapped) }
    }

    override fun onError(youTubePlayer: CorePlayer, error: CoreConstants.PlayerError) {
        val mapped = PlayerConstants.PlayerError.valueOf(error.name)
        listeners.toList().forEach { it.onError(mapped) }
    }

    override fun onCurrentSecond(youTubePlayer: CorePlayer, second: Float) {
        listeners.toList().forEach { it.onCurrentSecond(second) }
    }

    override fun onVideoDuration(youTubePlayer: CorePlayer, duration: Float) {
        listeners.toList().forEach { it.onVideoDuration(duration) }
    }
}
