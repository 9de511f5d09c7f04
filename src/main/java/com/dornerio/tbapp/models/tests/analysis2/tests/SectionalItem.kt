package com.dornerio.tbapp.models.tests.analysis2.tests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The cut-offs of the section numbered sNo. */
@Keep
data class SectionalItem(
    @SerializedName("sNo") val sNo: Int? = null,
    @SerializedName("cutOffs") val cutOffs: List<CutOffsItem>? = null
)
