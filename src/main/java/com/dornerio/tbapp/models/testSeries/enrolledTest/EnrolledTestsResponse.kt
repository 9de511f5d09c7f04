/*
 * Nests the livePanel TestSeries list inside Data; both levels default to empty.
 */
package com.dornerio.tbapp.models.testSeries.enrolledTest

import androidx.annotation.Keep
import com.dornerio.tbapp.models.livePanel.model.TestSeries

@Keep
data class EnrolledTestsResponse(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val testSeries: List<TestSeries> = emptyList()
    )
}
