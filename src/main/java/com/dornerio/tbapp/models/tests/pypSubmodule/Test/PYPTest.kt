/*
 * Gson parses the paper search response. Each result reuses the Test type of the year-wise filter
 * response, so a paper here has the same fields as in those lists.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.google.gson.annotations.SerializedName

/** The previous-year papers found by a search in one section. */
@Keep
data class PYPTest(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * results and count both stay null when absent.
     */
    @Keep
    data class Data(
        @field:SerializedName("results") val results: List<IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test>? = null,
        @field:SerializedName("count") val count: Int? = null
    )
}
