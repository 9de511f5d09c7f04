package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import yl.c_2

/** The student's feedback on the suggested similar doubts. */
@Keep
data class FeedbackBody(
    @field:c_2("reason") val reason: String? = null,
    @field:c_2("isSatisfied") val isSatisfied: String? = null,
    @field:c_2("score") val score: String? = null
)
