package com.dornerio.video_module

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

/**
 * Applies the saved video resolution to a track selector, as LiveStreamPlayer does: a resolution
 * of -1 (none saved) clears the size limits, any other value caps the video height.
 */
object VideoTrackUtils {

    fun applyResolution(trackSelector: DefaultTrackSelector, resolution: Int) {
        val builder = trackSelector.buildUponParameters()
        if (resolution == -1) {
            builder.clearVideoSizeConstraints()
        } else {
            builder.setMaxVideoSize(Int.MAX_VALUE, resolution)
        }
        trackSelector.setParameters(builder.build())
    }
}
