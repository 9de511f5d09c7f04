package com.dornerio.tbapp.models.course.demo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A module of a course's demo section, in schedule order. */
@Keep
data class SectionModule(
    @field:SerializedName("_id") val id: String = "",
    @field:SerializedName("sectionId") val sectionId: String = "",
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("availableFrom") val availableFrom: String = "",
    @field:SerializedName("startTime") val startTime: String? = null,
    @field:SerializedName("endTime") val endTime: String? = null,
    @field:SerializedName("oldStartTime") val oldStartTime: String? = null,
    @field:SerializedName("isDemoClass") val isDemoClass: Boolean? = null,
    @field:SerializedName("availableForDownload") val availableForDownload: Boolean? = null,
    @field:SerializedName("cardBGImage") val cardBGImage: String? = null,
    @field:SerializedName("instructorDetails") val instructorDetails: List<InstructorDetails>? = null
) {
    @Keep
    data class InstructorDetails(
        @field:SerializedName("name") val name: String? = null,
        @field:SerializedName("image") val image: String? = null
    )

    /** The start time for live and doubt classes, else availableFrom; the demo list sorts on it. */
    var dateToConsider: String? = null
}
