package com.dornerio.tbapp.models.tests.questionReAttempt

import androidx.annotation.Keep

/** The test-level fields that the re-attempt screen's like/dislike events carry. */
@Keep
data class ReAttemptTestEventDetails(
    val testId: String = "",
    val testName: String = "",
    val target: String = "",
    val type: String = "",
    val isFree: Boolean = false,
    val isLive: Boolean = false
)
