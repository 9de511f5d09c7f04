package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep

/** A video's offline DRM session is ready: its length in seconds and the video's id. */
@Keep
data class DrmSessionManagerResponse(
    val previewTime: Double,
    val videoId: String
)
