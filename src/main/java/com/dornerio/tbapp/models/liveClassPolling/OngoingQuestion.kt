package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import yl.c_2

/** Whether a poll is running in a live class, and the question published for it. */
@Keep
data class OngoingQuestion(
    val isOngoing: Boolean,
    @field:c_2("question") val question: Question? = null
) {
    @Keep
    data class Question(@field:c_2("publishedQuestion") val publishedQuestion: Que? = null)
}
