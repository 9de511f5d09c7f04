/*
 * Wraps one TestSeries, defaulting to one built from all defaults.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep

@Keep
data class TestSeriesResponse(
    val testSeries: TestSeries = TestSeries()
)
