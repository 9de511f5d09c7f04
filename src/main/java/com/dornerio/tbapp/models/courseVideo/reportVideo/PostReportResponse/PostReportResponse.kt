package com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to a posted entity report. */
@Keep
data class PostReportResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("message") val message: String? = null
)
