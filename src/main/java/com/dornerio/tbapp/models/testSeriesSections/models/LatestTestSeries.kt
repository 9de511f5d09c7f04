package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import yl.c_2

/** A recently added test series, as the explore page lists it. */
@Keep
data class LatestTestSeries(
    @field:c_2("_id") val id: String = "",
    @field:c_2("name") val name: String = "",
    @field:c_2("icon") val icon: String = "",
    @field:c_2("colourHex") val colourHex: String? = null,
    @field:c_2("freeTestCount") val freeTestCount: Int = 0,
    @field:c_2("paidTestCount") val paidTestCount: Int = 0,
    @field:c_2("languages") val languages: List<String>? = null,
    @field:c_2("goalId") var goalId: String? = null,
    @field:c_2("goalTitle") var goalTitle: String? = null,
    @field:c_2("isSuper") var isSuper: Boolean = false
)
