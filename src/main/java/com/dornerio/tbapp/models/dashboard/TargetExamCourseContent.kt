package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import yl.c_2

/** One exam (target) of a course's exam list, with whether the student is enrolled in it. */
@Keep
data class TargetExamCourseContent(
    @field:c_2("_id") val _id: String? = null,
    @field:c_2("properties") val properties: Properties? = null,
    @field:c_2("stats") val stats: Stats? = null,
    @field:c_2("isEnrolled") val isEnrolled: Boolean = false,
    @field:c_2("studentImages") val studentImages: List<String>? = null
) {
    @Keep
    data class Properties(
        @field:c_2("title") val title: String? = null,
        @field:c_2("logo") val logo: String? = null,
        @field:c_2("superGroupInfo") val superGroupInfo: List<SuperGroupInfo>? = null
    )

    @Keep
    data class SuperGroupInfo(@field:c_2("title") val title: String? = null)

    @Keep
    data class Stats(@field:c_2("studentCount") val studentCount: Int = 0)
}
