package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** The server's answer to a video search, at its server time. */
@Keep
data class SearchVideos(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: SearchVideoData = SearchVideoData(),
    @field:c_2("curTime") val curTime: String = ""
)
