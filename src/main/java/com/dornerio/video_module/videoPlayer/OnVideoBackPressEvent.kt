package com.dornerio.video_module.videoPlayer

/** Posted on the event bus when the player's back control is pressed; [isLandScape] tells the orientation it was pressed in. */
class OnVideoBackPressEvent(
    @get:JvmName("getIsLandScape") val isLandScape: Boolean
) {
    fun isLandScape(): Boolean = isLandScape
}
