package com.dornerio.tbapp.models.reportDoubt

import androidx.annotation.Keep
import yl.c_2

/** The server's answer to a reported doubt. */
@Keep
data class ReportDoubtResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("message") val message: String? = null
)
