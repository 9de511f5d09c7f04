package com.dornerio.tbapp.models.scholarshipTest

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** The server's answer with the scholarship tests, at its server time. */
@Keep
data class ScholarshipTest(
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: Data = Data()
) {
    @Keep
    data class Data(@field:SerializedName("tests") var tests: List<TestSeriesSectionTest>? = null)
}
