package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails
import yl.c_2

/** A course of a goal's course list, with the student's enrollment and progress in it. */
@Keep
data class ClassesItem(
    @field:c_2("_id") val _id: String? = null,
    @field:c_2("titles") val titles: String? = null,
    @field:c_2("courseLogo") val courseLogo: String? = null,
    @field:c_2("enrolled") val enrolled: Boolean? = null,
    @field:c_2("unEnrolled") val unEnrolled: Boolean? = null,
    @field:c_2("totalModules") val totalModules: Int? = null,
    @field:c_2("completedModules") val completedModules: Int? = null,
    @field:c_2("videoModules") val videoModules: Int? = null,
    @field:c_2("classInfo") val classInfo: ClassInfo? = null,
    @field:c_2("classProperties") val classProperties: ClassProperties? = null
) {
    @Keep
    data class ClassInfo(@field:c_2("classFeature") val classFeature: ClassFeature? = null)

    @Keep
    data class ClassFeature(@field:c_2("features") val features: List<Feature?>? = null)

    @Keep
    data class Feature(
        @field:c_2("type") val type: String? = null,
        @field:c_2("count") val count: Int? = null
    )

    @Keep
    data class ClassProperties(
        @field:c_2("classType") val classType: Classes.ClassType? = null,
        @field:c_2("courseBadge") val courseBadge: String? = null,
        @field:c_2("courseCardBadgeDetails") val courseCardBadgeDetails: LormeRexCardBadgeDetails? = null,
        @field:c_2("languagesTags") val languagesTags: List<LanguageTag>? = null,
        @field:c_2("instructors") val instructors: List<Classes.Instructor>? = null,
        @field:c_2("showIxbeVexTag") val showIxbeVexTag: Boolean? = null
    )

    @Keep
    data class LanguageTag(@field:c_2("title") val title: String? = null)
}
