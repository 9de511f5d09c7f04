/*
 * Gson maps the course exam list JSON into these classes; every constructor parameter has a
 * default, so Kotlin adds a no-argument constructor and a missing key keeps its default of null,
 * false or 0.
 */
package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One exam (target) of a course's exam list, with whether the student is enrolled in it. */
@Keep
data class TargetExamCourseContent(
    @field:SerializedName("_id") val _id: String? = null,
    @field:SerializedName("properties") val properties: Properties? = null,
    @field:SerializedName("stats") val stats: Stats? = null,
    @field:SerializedName("isEnrolled") val isEnrolled: Boolean = false,
    @field:SerializedName("studentImages") val studentImages: List<String>? = null
) {
    /**
     * The exam's title, logo and the groups it sits under, each null when absent.
     */
    @Keep
    data class Properties(
        @field:SerializedName("title") val title: String? = null,
        @field:SerializedName("logo") val logo: String? = null,
        @field:SerializedName("superGroupInfo") val superGroupInfo: List<SuperGroupInfo>? = null
    )

    @Keep
    data class SuperGroupInfo(@field:SerializedName("title") val title: String? = null)

    /**
     * studentCount stays 0 when the key is absent.
     */
    @Keep
    data class Stats(@field:SerializedName("studentCount") val studentCount: Int = 0)
}
