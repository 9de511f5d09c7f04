package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import yl.c_2

/** The previous-year papers found by a search in one section. */
@Keep
data class PYPTest(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("results") val results: List<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>? = null,
        @field:c_2("count") val count: Int? = null
    )
}
