package com.dornerio.tbapp.models.testSeries.analysis

/** One exam-stage chip of the test-series stage row; the selected chip is the stage being shown. */
data class TestSeriesAnalysisStagesChip(
    val title: String = "",
    var selected: Boolean = false
)
