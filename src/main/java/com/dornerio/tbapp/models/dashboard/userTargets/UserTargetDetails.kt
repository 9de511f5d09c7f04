package com.dornerio.tbapp.models.dashboard.userTargets

import androidx.annotation.Keep
import yl.c_2

/** One exam (target) of the student's dashboard list, with whether the student follows it. */
@Keep
data class UserTargetDetails(
    @c_2("_id") val id: String = "",
    @c_2("isEnrolled") val isEnrolled: Boolean = false,
    @c_2("properties") val properties: Properties = Properties(),
    @c_2("stats") val stats: Stats = Stats(),
    @c_2("studentImages") val studentImages: List<String>? = null
) {
    @Keep
    data class Properties(
        @c_2("title") val title: String? = null,
        @c_2("logo") val logo: String? = null,
        @c_2("superGroup") val superGroup: List<SuperGroup>? = null
    )

    @Keep
    data class SuperGroup(
        @c_2("_id") val id: String? = null,
        @c_2("title") val title: String? = null
    )

    @Keep
    data class Stats(
        @c_2("studentCount") val studentCount: Int = 0
    )
}
