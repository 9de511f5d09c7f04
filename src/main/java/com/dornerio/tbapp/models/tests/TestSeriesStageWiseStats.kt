package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep

/** A student's results in one exam stage of a test series (TestSeries.StudentStats.stageWiseStats). */
@Keep
data class TestSeriesStageWiseStats(
    val stage: String = "",
    val fullTestAttempted: Int = 0,
    val rank: Int = 0,
    val totalStudents: Int = 0,
    val averagePercentile: Float = 0f,
    val fullTestsMaxMarks: Float = 0f,
    val averageScore: Float = 0f,
    val maxScore: Float = 0f
)
