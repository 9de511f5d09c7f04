package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import yl.c_2

/** One class (course) the student is enrolled in. */
@Keep
data class Classes(
    @field:c_2("_id") val id: String = "",
    @field:c_2("titles") val titles: String? = null,
    @field:c_2("courseLogo") val courseLogo: String? = null,
    @field:c_2("isFree") val isFree: Boolean? = null,
    @field:c_2("isSkillCourse") val isSkillCourse: Boolean? = null,
    @field:c_2("goalId") val goalId: String? = null,
    @field:c_2("goalTitle") val goalTitle: String? = null,
    @field:c_2("courseBadge") val courseBadge: String? = null,
    @field:c_2("courseCardBadgeDetails") val courseCardBadgeDetails: LiveCoaching.CourseCardBadgeDetails? = null,
    @field:c_2("classProperties") val classProperties: ClassProperties? = null,
    @field:c_2("progress") val progress: LiveCoaching.CourseProgress? = null
) {
    @Keep
    data class ClassProperties(
        @field:c_2("languageInfo") val languageInfo: String? = null,
        @field:c_2("instructors") val instructors: List<Instructor>? = null,
        @field:c_2("classType") val classType: ClassType? = null
    )

    @Keep
    data class Instructor(@field:c_2("name") val name: String? = null)

    @Keep
    data class ClassType(
        @field:c_2("type") val type: String? = null,
        @field:c_2("classFrom") val classFrom: String? = null,
        @field:c_2("classTill") val classTill: String? = null
    )
}
