package mivivo.stateTestSeries.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import yl.c_2

/** The test series found by a search. */
@Keep
data class TestSeriesSearchResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("results") val results: Results? = null)

    @Keep
    data class Results(@field:c_2("testSeries") val testSeries: MutableList<PopularTestSeries?>? = null)
}
