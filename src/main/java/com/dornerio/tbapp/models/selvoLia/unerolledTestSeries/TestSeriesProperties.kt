package com.dornerio.tbapp.models.selvoLia.unerolledTestSeries

import androidx.annotation.Keep
import yl.c_2

/** A test series as the "your exams" cards show it: name, icon and test counts. */
@Keep
data class TestSeriesProperties(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("name") val name: String? = null,
    @field:c_2("icon") val icon: String? = null,
    @field:c_2("paidTestCount") val paidTestCount: Double? = null,
    @field:c_2("freeTestCount") val freeTestCount: Double? = null
)
