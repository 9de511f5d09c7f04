package com.dornerio.tbapp.models.selvoLia.unerolledTestSeries

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A test series as the "your exams" cards show it: name, icon and test counts. */
@Keep
data class TestSeriesProperties(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("icon") val icon: String? = null,
    @field:SerializedName("paidTestCount") val paidTestCount: Double? = null,
    @field:SerializedName("freeTestCount") val freeTestCount: Double? = null
)
