package com.dornerio.tbapp.models.tests.analysis2.tests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One category's cut-off marks range. */
@Keep
data class CutOffsItem(
    @SerializedName("category") val category: String? = null,
    @SerializedName("lowerBound") val lowerBound: Float? = null,
    @SerializedName("upperBound") val upperBound: Float? = null
)
