package com.dornerio.tbapp.models.exam.popularVideosReponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import yl.c_2

/** The server's answer with an exam's popular videos, at its server time. */
@Keep
data class PopularVideosResponse(
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("videos") val videos: List<Video>? = null)
}
