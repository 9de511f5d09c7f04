/*
 * Gson model of a test-series search reply: a success flag and, nested under data and then
 * results, the list of test series found. Each level is null when its key is missing.
 */
package mivivo.stateTestSeries.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.google.gson.annotations.SerializedName

/** The test series found by a search. */
@Keep
data class TestSeriesSearchResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:SerializedName("results") val results: Results? = null)

    /**
     * Both the list and its entries may be null, so readers must check each one.
     */
    @Keep
    data class Results(@field:SerializedName("testSeries") val testSeries: MutableList<PopularTestSeries?>? = null)
}
