package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** The server's answer with the video section's videos, at its server time. */
@Keep
data class Videos(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: VideoData = VideoData(),
    @field:c_2("curTime") val curTime: String = ""
)
