package com.dornerio.tbapp.models.liveVideo

import androidx.annotation.Keep

/** One video track of a stream picked by quality: its index in the track group and its height in pixels. */
@Keep
data class VideoTrackGroupFormat(
    var trackIndex: Int = -1,
    var videoHeight: Int = 0
)
