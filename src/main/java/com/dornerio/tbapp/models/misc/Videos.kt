package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer with the video section's videos, at its server time. */
@Keep
data class Videos(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: VideoData = VideoData(),
    @field:SerializedName("curTime") val curTime: String = ""
)
