package com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse

import androidx.annotation.Keep
import yl.c_2

/** The server's answer to a posted entity report. */
@Keep
data class PostReportResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("message") val message: String? = null
)
