/*
 * Wraps a list of livePanel TestSeries entries, empty when none given.
 */
package com.dornerio.tbapp.models.testSeries.enrolledTest

import androidx.annotation.Keep
import com.dornerio.tbapp.models.livePanel.model.TestSeries

@Keep
data class EnrolledTests(
    val testSeries: List<TestSeries> = emptyList()
)
