package com.dornerio.tbapp.mivivo.testSeriesAnalysis.models

/**
 * The "attempt more full tests" card of a stage with fewer than 3 full tests attempted, in place
 * of its TestSeriesStageSummaryData.
 */
data class AttemptMoreFullTestData(
    val stage: String,
    val fullTestsAttempted: Int,
    val stageNo: Int
)
