package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard

import androidx.annotation.Keep
import yl.c_2

/** A masterclass grouping (goal category) as the server sends it. */
@Keep
data class MasterclassDashboardGroupItem(
    @field:c_2("_id") val _id: String? = null,
    @field:c_2("hasOngoing") val hasOngoing: Boolean? = null,
    @field:c_2("logo") val logo: String? = null,
    @field:c_2("seriesCount") val seriesCount: Int? = null,
    @field:c_2("title") val title: String? = null,
    @field:c_2("goals") val goals: List<MasterclassGroupingGoalItem>? = null,
    @field:c_2("label") val label: MasterclassGroupingTagLabel? = null
)
