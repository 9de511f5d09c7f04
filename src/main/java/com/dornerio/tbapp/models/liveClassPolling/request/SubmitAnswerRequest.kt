package com.dornerio.tbapp.models.liveClassPolling.request

import androidx.annotation.Keep
import yl.c_2

/** Submits an answer to a live poll question. */
@Keep
data class SubmitAnswerRequest(
    @field:c_2("answer") val answer: String?,
    @field:c_2("time") val time: Int,
    @field:c_2("multiMarkedOptions") val multiMarkedOptions: List<String>,
    @field:c_2("deviceId") val deviceId: String?,
    @field:c_2("token") val token: String?
)
