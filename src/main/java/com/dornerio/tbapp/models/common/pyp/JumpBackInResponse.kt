package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import yl.c_2

/** The previous-year papers the student started and can continue. */
@Keep
data class JumpBackInResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(@field:c_2("tests") val tests: List<TestSeriesSectionTest>? = null)
}
