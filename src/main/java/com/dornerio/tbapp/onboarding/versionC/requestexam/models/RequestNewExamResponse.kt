package com.dornerio.tbapp.onboarding.versionC.requestexam.models

import androidx.annotation.Keep
import json.JsonKey

/** The server's answer to an exam request. */
@Keep
data class RequestNewExamResponse(
    @JsonKey("success") val success: Boolean? = null,
    @JsonKey("message") val message: String? = null
)
