package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import yl.c_2

/** The exams (targets) found by a previous-year-paper search. */
@Keep
data class PYPTarget(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("results") val results: List<Target>? = null,
        @field:c_2("count") val count: Int? = null
    )
}
