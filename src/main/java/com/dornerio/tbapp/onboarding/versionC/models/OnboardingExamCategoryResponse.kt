package com.dornerio.tbapp.onboarding.versionC.models

import androidx.annotation.Keep
import json.JsonKey

/**
 * Envelope for the exam category call; only data is required, the other fields may be absent.
 */
@Keep
data class OnboardingExamCategoryResponse(
        @JsonKey("curTime")
        val curTime: String?,
        @JsonKey("data")
        val data: Data,
        @JsonKey("message")
        val message: String?,
        @JsonKey("success")
        val success: Boolean?
)
