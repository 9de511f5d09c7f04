package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import yl.c_2

/**
 * Where the student stands on the class's current poll question: "Missed", "NotAvailable",
 * "Attempted" or "NotAttempted" (then with the question's id and how long it stays open, in seconds).
 */
@Keep
data class MissedQuestionData(
    @field:c_2("status") val status: String? = null,
    @field:c_2("questionId") val questionId: String? = null,
    @field:c_2("duration") val duration: Int? = null
)
