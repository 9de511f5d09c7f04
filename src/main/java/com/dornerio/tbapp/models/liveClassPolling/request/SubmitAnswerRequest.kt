package com.dornerio.tbapp.models.liveClassPolling.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Submits an answer to a live poll question. */
@Keep
data class SubmitAnswerRequest(
    @field:SerializedName("answer") val answer: String?,
    @field:SerializedName("time") val time: Int,
    @field:SerializedName("multiMarkedOptions") val multiMarkedOptions: List<String>,
    @field:SerializedName("deviceId") val deviceId: String?,
    @field:SerializedName("token") val token: String?
)
