package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam group a pass covers: its title and logo, and how many exams (targets) it holds. */
@Keep
data class SuperGroup(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("properties") val properties: Properties? = null,
    @field:SerializedName("targetsCount") val targetsCount: Int? = null
) {
    @Keep
    data class Properties(
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("logo") val logo: String? = null
    )
}
