package com.dornerio.tbapp.models.testSeries.analysis

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse

/**
 * The analysis screen of a test series: the series as loaded ([testSeriesData]) and the rows the
 * analysis list shows, one summary card per exam stage (TestSeriesStageSummaryData, or
 * AttemptMoreFullTestData for a stage with fewer than 3 full tests attempted).
 */
data class TestSeriesAnalysisData(
    val testSeriesData: TestSeriesResponse = TestSeriesResponse(),
    val testSeriesAnalysisItemList: List<Any> = emptyList()
)
