/*
 * Holds one enrolled class as Gson reads it: the JSON key _id lands in id, the badge and progress
 * reuse LiveCoaching's nested types, and classProperties carries language, instructors and the
 * schedule type. Only id has a non-null default, and every other field may be null.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.google.gson.annotations.SerializedName

/** One class (course) the student is enrolled in. */
@Keep
data class Classes(
    @field:SerializedName("_id") val id: String = "",
    @field:SerializedName("titles") val titles: String? = null,
    @field:SerializedName("courseLogo") val courseLogo: String? = null,
    @field:SerializedName("isFree") val isFree: Boolean? = null,
    @field:SerializedName("isSkillCourse") val isSkillCourse: Boolean? = null,
    @field:SerializedName("goalId") val goalId: String? = null,
    @field:SerializedName("goalTitle") val goalTitle: String? = null,
    @field:SerializedName("courseBadge") val courseBadge: String? = null,
    @field:SerializedName("courseCardBadgeDetails") val courseCardBadgeDetails: LiveCoaching.CourseCardBadgeDetails? = null,
    @field:SerializedName("classProperties") val classProperties: ClassProperties? = null,
    @field:SerializedName("progress") val progress: LiveCoaching.CourseProgress? = null
) {
    /**
     * Groups the language info, instructors and class type, and any of them may be absent.
     */
    @Keep
    data class ClassProperties(
        @field:SerializedName("languageInfo") val languageInfo: String? = null,
        @field:SerializedName("instructors") val instructors: List<Instructor>? = null,
        @field:SerializedName("classType") val classType: ClassType? = null
    )

    /**
     * ClassesItem and ClassesItem1 reuse this type for their instructor lists.
     */
    @Keep
    data class Instructor(@field:SerializedName("name") val name: String? = null)

    /**
     * ClassesItem and ClassesItem1 also reuse this type, and type, classFrom and classTill stay
     * raw strings that are not parsed into dates.
     */
    @Keep
    data class ClassType(
        @field:SerializedName("type") val type: String? = null,
        @field:SerializedName("classFrom") val classFrom: String? = null,
        @field:SerializedName("classTill") val classTill: String? = null
    )
}
