/*
 * Holds the student's question count and accuracy beside the batch's, with comparison texts and a
 * flag for showing them.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

@Keep
data class ClassAnalysisQuestionAttemptedAndAnalysisData(
    var accuracyComparison: String = "",
    var batchInBatchAccuracy: Double = 0.0,
    var batchInBatchQuestionAttmptedCount: Int = 0,
    var myAccuracy: Double = 0.0,
    var myQuestionAttemptedCount: Int = 0,
    var questionComparison: String = "",
    var showComparison: Boolean = false
)
