/*
 * Gson model of the jump-back-in answer: a success flag and a data block whose tests reuse the
 * test series section test type.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.google.gson.annotations.SerializedName

/** The previous-year papers the student started and can continue. */
@Keep
data class JumpBackInResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * A null tests list means the key was absent.
     */
    @Keep
    data class Data(@field:SerializedName("tests") val tests: List<TestSeriesSectionTest>? = null)
}
