package com.dornerio.tbapp.models.exam.popularVideosReponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.google.gson.annotations.SerializedName

/** The server's answer with an exam's popular videos, at its server time. */
@Keep
data class PopularVideosResponse(
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("videos") val videos: List<Video>? = null)
}
