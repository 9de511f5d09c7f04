package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import yl.c_2

/** A module of a course's demo section, in schedule order. */
@Keep
data class SectionModule(
    @field:c_2("_id") val id: String = "",
    @field:c_2("sectionId") val sectionId: String = "",
    @field:c_2("name") val name: String? = null,
    @field:c_2("type") val type: String? = null,
    @field:c_2("availableFrom") val availableFrom: String = "",
    @field:c_2("startTime") val startTime: String? = null,
    @field:c_2("endTime") val endTime: String? = null,
    @field:c_2("oldStartTime") val oldStartTime: String? = null,
    @field:c_2("isDemoClass") val isDemoClass: Boolean? = null,
    @field:c_2("availableForDownload") val availableForDownload: Boolean? = null,
    @field:c_2("cardBGImage") val cardBGImage: String? = null,
    @field:c_2("instructorDetails") val instructorDetails: List<InstructorDetails>? = null
) {
    @Keep
    data class InstructorDetails(
        @field:c_2("name") val name: String? = null,
        @field:c_2("image") val image: String? = null
    )

    /** The start time for live and doubt classes, else availableFrom; the demo list sorts on it. */
    var dateToConsider: String? = null
}
