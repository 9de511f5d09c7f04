package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A recently added test series, as the explore page lists it. */
@Keep
data class LatestTestSeries(
    @field:SerializedName("_id") val id: String = "",
    @field:SerializedName("name") val name: String = "",
    @field:SerializedName("icon") val icon: String = "",
    @field:SerializedName("colourHex") val colourHex: String? = null,
    @field:SerializedName("freeTestCount") val freeTestCount: Int = 0,
    @field:SerializedName("paidTestCount") val paidTestCount: Int = 0,
    @field:SerializedName("languages") val languages: List<String>? = null,
    @field:SerializedName("goalId") var goalId: String? = null,
    @field:SerializedName("goalTitle") var goalTitle: String? = null,
    @field:SerializedName("isSuper") var isSuper: Boolean = false
)
