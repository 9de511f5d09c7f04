package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to a video search, at its server time. */
@Keep
data class SearchVideos(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: SearchVideoData = SearchVideoData(),
    @field:SerializedName("curTime") val curTime: String = ""
)
