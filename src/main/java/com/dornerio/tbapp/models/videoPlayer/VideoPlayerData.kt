package com.dornerio.tbapp.models.videoPlayer

import androidx.annotation.Keep

/** What the common video player plays: [hostingMedium] 1 is a stream ([url]), 2 a YouTube video ([youtudeId]). */
@Keep
data class VideoPlayerData(
    val hostingMedium: Int,
    val url: String? = null,
    val youtudeId: String? = null
) {
    companion object {
        const val MEDIUM_STREAM = 1
        const val MEDIUM_YOUTUBE = 2
    }
}
