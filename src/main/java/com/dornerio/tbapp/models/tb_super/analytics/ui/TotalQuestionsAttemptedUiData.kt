/*
 * Mutable question stats for the analytics UI. Each number, such as accuracy, speed or a count, is
 * kept next to its preformatted text, and an emptyState flag is stored with them.
 */
package com.dornerio.tbapp.models.tb_super.analytics.ui

import androidx.annotation.Keep

@Keep
data class TotalQuestionsAttemptedUiData(
    var accuracy: Double = 0.0,
    var accuracyPercentText: String = "",
    var correctQuestions: Long = 0L,
    var emptyState: Boolean = false,
    var incorrectQuestions: Long = 0L,
    var lastWeekQuestionsAttempted: Long = 0L,
    var lastWeekQuestionsAttemptedText: String = "",
    var speed: Double = 0.0,
    var speedText: String = "",
    var totalQuestionsAttempted: Long = 0L
)
