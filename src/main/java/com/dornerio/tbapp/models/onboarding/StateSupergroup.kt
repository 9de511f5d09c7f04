package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import yl.c_2

/** The state exam groups a student can pick from. */
@Keep
data class StateSupergroup(
    @field:c_2("superGroup") val superGroup: List<SuperGroup>? = null
) {
    /** One state's exam group, with how many exams it holds and whether the student is in it. */
    @Keep
    data class SuperGroup(
        @field:c_2("_id") val id: String? = null,
        @field:c_2("properties") val properties: Properties? = null,
        @field:c_2("targetCount") val targetCount: Int = 0,
        @field:c_2("isEnrolled") val isEnrolled: Boolean? = null,
        var homeState: Boolean = false,
        var containsSelectedTarget: Boolean = false
    )

    @Keep
    data class Properties(
        @field:c_2("title") val title: String? = null,
        @field:c_2("smallTitle") val smallTitle: String? = null,
        @field:c_2("logo") val logo: String? = null
    )
}
