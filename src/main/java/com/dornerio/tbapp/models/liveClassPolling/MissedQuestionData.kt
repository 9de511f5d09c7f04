package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import yl.c_2

/** Why the student has no answer for a live poll question: "Missed" or "NotAvailable". */
@Keep
data class MissedQuestionData(
    @field:c_2("status") val status: String? = null
)
