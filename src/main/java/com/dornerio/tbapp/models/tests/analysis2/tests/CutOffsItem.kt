package com.dornerio.tbapp.models.tests.analysis2.tests

import androidx.annotation.Keep
import yl.c_2

/** One category's cut-off marks range. */
@Keep
data class CutOffsItem(
    @c_2("category") val category: String? = null,
    @c_2("lowerBound") val lowerBound: Float? = null,
    @c_2("upperBound") val upperBound: Float? = null
)
