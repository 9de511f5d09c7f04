/*
 * Gson parses the target search response here. results holds Target entries and count a number
 * sent with them; either may be null.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The exams (targets) found by a previous-year-paper search. */
@Keep
data class PYPTarget(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:SerializedName("results") val results: List<Target>? = null,
        @field:SerializedName("count") val count: Int? = null
    )
}
