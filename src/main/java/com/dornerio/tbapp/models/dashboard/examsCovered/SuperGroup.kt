package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import yl.c_2

/** An exam group a pass covers: its title and logo, and how many exams (targets) it holds. */
@Keep
data class SuperGroup(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("properties") val properties: Properties? = null,
    @field:c_2("targetsCount") val targetsCount: Int? = null
) {
    @Keep
    data class Properties(
        @field:c_2("title") val title: String? = null,
        @field:c_2("logo") val logo: String? = null
    )
}
