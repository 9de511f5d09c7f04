package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep
import yl.c_2

/** The live videos of an exam, timed against the server's curTime. */
@Keep
data class LiveVideoResponse(
    @field:c_2("curTime") val curTime: String = "",
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:c_2("videos") val videos: List<Video> = emptyList()
    )
}
