package com.dornerio.tbapp.models.testSeries.analysis

/**
 * One exam-stage chip of the test-series stage row; the selected chip is the stage being shown.
 * [noOfFullTestAttempted] is how many full tests of the stage the student has attempted.
 */
data class TestSeriesAnalysisStagesChip(
    val title: String = "",
    var selected: Boolean = false,
    val noOfFullTestAttempted: Int = 0
) {
    val isSelected: Boolean
        get() = selected
}
