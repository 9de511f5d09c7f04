/*
 * Holds one stage's test-series results as a plain data class, with rank, percentile and score
 * statistics; @Keep stops code shrinking from removing it.
 */
package com.dornerio.tbapp.mivivo.testSeriesAnalysis.models

import androidx.annotation.Keep

@Keep
data class TestSeriesStageSummaryData(
        val stage: String,
    val fullTestsAttempted: Int,
    val allIndiaRank: Int,
    val totalStudents: Int,
    val averagePercentile: Float,
    val fullTestsMaxMarks: Float,
    val stageNo: Int,
    val averageScore: Float,
    val maxScore: Float
)
