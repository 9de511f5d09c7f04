package app.videoplayer

/**
 * Player events a screen listens to through VideoPlayerController. States are media3's
 * Player.STATE_* codes (2 buffering, 3 ready, 4 ended), given to both onStateChanged and
 * onSpeedChanged as the screens read them; onSeekProgress gets the video's height and width when
 * its size becomes known.
 */
interface VideoSeekListener {
    fun onSeekProgress(height: Int, width: Int) {}
    fun onPlay() {}
    fun onPause() {}
    fun onSeekTo(pos: Long) {}
    fun onVideoIdChanged(videoId: String?) {}
    fun onEnded() {}
    fun onDurationChanged(duration: Long?) {}
    fun onReady() {}
    fun onStateChanged(state: Int) {}
    fun onError(error: String?) {}
    fun onSpeedChanged(speed: Int) {}
}
