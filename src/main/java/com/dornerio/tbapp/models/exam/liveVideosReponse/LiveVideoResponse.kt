package com.dornerio.tbapp.models.exam.liveVideosReponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The live videos of an exam, timed against the server's curTime. */
@Keep
data class LiveVideoResponse(
    @field:SerializedName("curTime") val curTime: String = "",
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(
        @field:SerializedName("videos") val videos: List<Video> = emptyList()
    )
}
