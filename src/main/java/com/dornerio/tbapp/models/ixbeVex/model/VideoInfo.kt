package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.dornerio.tbapp.network.NetworkUtils

/** The head of a video page: the video, its views, and the category whose videos follow it. */
@Keep
data class VideoInfo(
    val id: String? = null,
    val viewCount: String = "",
    val name: String? = null,
    val videoId: String? = null,
    val categoryId: String = ""
) {
    val youtubeUrl: String get() = NetworkUtils.getYoutubeUrl(videoId)
}
