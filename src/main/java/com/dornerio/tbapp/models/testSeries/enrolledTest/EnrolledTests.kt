package com.dornerio.tbapp.models.testSeries.enrolledTest

import androidx.annotation.Keep

@Keep
data class EnrolledTests(
    val testSeries: List<Any> = emptyList()
)
