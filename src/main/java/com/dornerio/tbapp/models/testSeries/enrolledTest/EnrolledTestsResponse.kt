package com.dornerio.tbapp.models.testSeries.enrolledTest

import androidx.annotation.Keep

@Keep
data class EnrolledTestsResponse(
    val data: Data = Data()
) {

    @Keep
    data class Data(
        val testSeries: List<Any> = emptyList()
    )
}
