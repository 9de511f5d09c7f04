package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ClassInfo
import com.google.gson.JsonElement
import yl.c_2

/** The courses (programs) of a course category, with their labels keyed by course id. */
@Keep
data class CourseCategoriesContent(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("curTime") val curTime: String? = null,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("products") val products: List<Product?>? = null,
        @field:c_2("labels") val labels: JsonElement? = null,
        @field:c_2("count") val count: Int? = null
    )

    @Keep
    data class Product(
        @field:c_2("_id") val _id: String? = null,
        @field:c_2("titles") val titles: String? = null,
        @field:c_2("type") val type: String? = null,
        @field:c_2("isFree") val isFree: Boolean? = null,
        @field:c_2("isSkillCourse") val isSkillCourse: Boolean? = null,
        @field:c_2("courseLogo") val courseLogo: String? = null,
        @field:c_2("colorCode") val colorCode: String? = null,
        @field:c_2("releaseDate") val releaseDate: String? = null,
        @field:c_2("availTill") val availTill: String? = null,
        @field:c_2("hasAccess") val hasAccess: Boolean? = null,
        @field:c_2("classProperties") val classProperties: ClassProperties? = null,
        @field:c_2("classInfo") val classInfo: ClassInfo? = null
    )

    @Keep
    data class ClassProperties(
        @field:c_2("classType") val classType: String? = null,
        @field:c_2("titleAlias") val titleAlias: String? = null
    )
}
