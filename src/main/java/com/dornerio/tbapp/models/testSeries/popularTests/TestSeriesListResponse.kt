/*
 * Wraps a nullable TestSeriesList with success (false by default), message and curTime.
 */
package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep

@Keep
data class TestSeriesListResponse(
    val success: Boolean = false,
    val message: String? = null,
    val curTime: String? = null,
    val data: TestSeriesList? = null
)
