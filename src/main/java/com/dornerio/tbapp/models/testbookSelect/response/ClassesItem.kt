/*
 * Holds one course row of a goal's course list as Gson reads it, with enrollment flags, module
 * counts and two nested blocks: classInfo lists feature counts, and classProperties holds the
 * type, badge, languages, instructors and a tag flag. It borrows ClassType and Instructor from
 * Classes, and ClassesItem1 reuses its LanguageTag.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails
import com.google.gson.annotations.SerializedName

/** A course of a goal's course list, with the student's enrollment and progress in it. */
@Keep
data class ClassesItem(
    @field:SerializedName("_id") val _id: String? = null,
    @field:SerializedName("titles") val titles: String? = null,
    @field:SerializedName("courseLogo") val courseLogo: String? = null,
    @field:SerializedName("enrolled") val enrolled: Boolean? = null,
    @field:SerializedName("unEnrolled") val unEnrolled: Boolean? = null,
    @field:SerializedName("totalModules") val totalModules: Int? = null,
    @field:SerializedName("completedModules") val completedModules: Int? = null,
    @field:SerializedName("videoModules") val videoModules: Int? = null,
    @field:SerializedName("classInfo") val classInfo: ClassInfo? = null,
    @field:SerializedName("classProperties") val classProperties: ClassProperties? = null
) {
    /**
     * Wraps classFeature, so the features sit two levels below classInfo.
     */
    @Keep
    data class ClassInfo(@field:SerializedName("classFeature") val classFeature: ClassFeature? = null)

    /**
     * Entries in the list may themselves be null, so each element needs a null check.
     */
    @Keep
    data class ClassFeature(@field:SerializedName("features") val features: List<Feature?>? = null)

    /**
     * Holds a feature kind and how many of it the course has, and count may be missing.
     */
    @Keep
    data class Feature(
        @field:SerializedName("type") val type: String? = null,
        @field:SerializedName("count") val count: Int? = null
    )

    /**
     * Carries courseBadge here inside the properties, while Classes keeps its badge at the top
     * level.
     */
    @Keep
    data class ClassProperties(
        @field:SerializedName("classType") val classType: Classes.ClassType? = null,
        @field:SerializedName("courseBadge") val courseBadge: String? = null,
        @field:SerializedName("courseCardBadgeDetails") val courseCardBadgeDetails: LormeRexCardBadgeDetails? = null,
        @field:SerializedName("languagesTags") val languagesTags: List<LanguageTag>? = null,
        @field:SerializedName("instructors") val instructors: List<Classes.Instructor>? = null,
        @field:SerializedName("showIxbeVexTag") val showIxbeVexTag: Boolean? = null
    )

    /**
     * ClassesItem1 shares this type for its languagesTags.
     */
    @Keep
    data class LanguageTag(@field:SerializedName("title") val title: String? = null)
}
