package app.videoplayer

/** Posted on the bus by the video players when playback starts ([isStart]) or stops. */
data class PlayPauseEvent(val isStart: Boolean)
