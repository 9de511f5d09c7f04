package com.dornerio.tbapp.models.reportDoubt

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to a reported doubt. */
@Keep
data class ReportDoubtResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("message") val message: String? = null
)
