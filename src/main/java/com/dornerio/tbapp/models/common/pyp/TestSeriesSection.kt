/*
 * Pairs a section name with its count, both nullable, parsed from JSON.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesSection(
        @SerializedName("count")
        var count: Int?,
        @SerializedName("section")
        var section: String?
)
