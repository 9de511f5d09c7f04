package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A masterclass grouping (goal category) as the server sends it. */
@Keep
data class MasterclassDashboardGroupItem(
    @field:SerializedName("_id") val _id: String? = null,
    @field:SerializedName("hasOngoing") val hasOngoing: Boolean? = null,
    @field:SerializedName("logo") val logo: String? = null,
    @field:SerializedName("seriesCount") val seriesCount: Int? = null,
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("goals") val goals: List<MasterclassGroupingGoalItem>? = null,
    @field:SerializedName("label") val label: MasterclassGroupingTagLabel? = null
)
