/*
 * Gson-mapped envelope for the exam category response, with a nullable server time, message and
 * success flag around a required Data payload.
 */
package com.dornerio.tbapp.onboarding.versionC.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingExamCategoryResponse(
        @SerializedName("curTime")
        val curTime: String?,
        @SerializedName("data")
        val data: Data,
        @SerializedName("message")
        val message: String?,
        @SerializedName("success")
        val success: Boolean?
)
