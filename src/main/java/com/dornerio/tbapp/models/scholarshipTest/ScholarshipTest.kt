package com.dornerio.tbapp.models.scholarshipTest

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import yl.c_2

/** The server's answer with the scholarship tests, at its server time. */
@Keep
data class ScholarshipTest(
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: Data = Data()
) {
    @Keep
    data class Data(@field:c_2("tests") var tests: List<TestSeriesSectionTest>? = null)
}
