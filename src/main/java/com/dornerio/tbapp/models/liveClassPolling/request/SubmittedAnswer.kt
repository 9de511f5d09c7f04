package com.dornerio.tbapp.models.liveClassPolling.request

import androidx.annotation.Keep

/** The student's answer to a live poll question, kept until it is submitted. */
@Keep
data class SubmittedAnswer(
    val markedOption: String?,
    val time: Int,
    val multiMarkedOptions: List<String>
)
