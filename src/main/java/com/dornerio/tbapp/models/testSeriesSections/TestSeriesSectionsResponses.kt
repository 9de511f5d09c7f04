/*
 * Pairs an optional TestSeries with a TestSeriesResponse defaulting to empty.
 */
package com.dornerio.tbapp.models.testSeriesSections

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse

@Keep
data class TestSeriesSectionsResponses(
    val testSeries: TestSeries? = null,
    @get:JvmName("getTestSeriesResponseField") val testSeriesResponse: TestSeriesResponse = TestSeriesResponse()
) {
    /**
     * The JvmName rename lets this function keep the getter name without a JVM signature clash.
     */
    fun getTestSeriesResponse(): TestSeriesResponse? = testSeriesResponse
}
