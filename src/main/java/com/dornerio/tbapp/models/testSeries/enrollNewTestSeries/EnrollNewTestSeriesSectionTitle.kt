package com.dornerio.tbapp.models.testSeries.enrollNewTestSeries

import androidx.annotation.Keep

/** The heading shown above the exam categories on the enroll new test series screen. */
@Keep
data class EnrollNewTestSeriesSectionTitle(
    val title: String = ""
)
