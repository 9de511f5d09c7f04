package com.dornerio.tbapp.onboarding.versionC.requestexam.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to an exam request. */
@Keep
data class RequestNewExamResponse(
    @SerializedName("success") val success: Boolean? = null,
    @SerializedName("message") val message: String? = null
)
