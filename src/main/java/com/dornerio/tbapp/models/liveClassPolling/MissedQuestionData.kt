package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Where the student stands on the class's current poll question: "Missed", "NotAvailable",
 * "Attempted" or "NotAttempted" (then with the question's id and how long it stays open, in seconds).
 */
@Keep
data class MissedQuestionData(
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("questionId") val questionId: String? = null,
    @field:SerializedName("duration") val duration: Int? = null
)
