package com.dornerio.tbapp.models.viewType

import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries

/** A row showing a test series the student has attempted tests of. */
data class AttemptedTestSeriesViewType(
    val testSeries: TestSeries
)
