package com.dornerio.tbapp.models.testSeries.analysis

/** A list row holding the exam-stage chips of a test series (StagesChipViewHolder). */
data class TestSeriesAnalysisStagesChipsListData(
    val stageNamesList: List<TestSeriesAnalysisStagesChip> = emptyList()
)
