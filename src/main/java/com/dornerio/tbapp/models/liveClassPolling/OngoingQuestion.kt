package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Whether a poll is running in a live class, and the question published for it. */
@Keep
data class OngoingQuestion(
    val isOngoing: Boolean,
    @field:SerializedName("question") val question: Question? = null
) {
    @Keep
    data class Question(@field:SerializedName("publishedQuestion") val publishedQuestion: Que? = null)
}
