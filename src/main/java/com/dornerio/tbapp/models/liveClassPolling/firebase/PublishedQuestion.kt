package com.dornerio.tbapp.models.liveClassPolling.firebase

import androidx.annotation.Keep

/** A poll question as published in a live class: its id and how long it stays open, in seconds. */
@Keep
data class PublishedQuestion(
    val questionId: String = "",
    val duration: Int = 0
)
