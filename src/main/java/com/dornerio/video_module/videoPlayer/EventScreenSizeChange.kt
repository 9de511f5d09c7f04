package com.dornerio.video_module.videoPlayer

/** Posted by the player's full-screen button: [isFullScreen] is the size asked for. */
data class EventScreenSizeChange(val isFullScreen: Boolean)
