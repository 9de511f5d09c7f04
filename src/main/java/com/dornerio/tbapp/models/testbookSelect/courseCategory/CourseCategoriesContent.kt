/*
 * Nests under key data a nullable product list, a raw labels JsonElement and a count; each Product
 * may carry ClassProperties and a ClassInfo. Every field here is nullable, so an absent key leaves
 * null.
 */
package com.dornerio.tbapp.models.testbookSelect.courseCategory

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ClassInfo
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** The courses (programs) of a course category, with their labels keyed by course id. */
@Keep
data class CourseCategoriesContent(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("curTime") val curTime: String? = null,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * labels stays an unparsed JsonElement, so its shape is not checked while parsing; count is
     * taken as sent, not computed from products.
     */
    @Keep
    data class Data(
        @field:SerializedName("products") val products: List<Product?>? = null,
        @field:SerializedName("labels") val labels: JsonElement? = null,
        @field:SerializedName("count") val count: Int? = null
    )

    /**
     * _id keeps the JSON key as its property name; releaseDate and availTill stay plain strings,
     * and hasAccess is null when absent.
     */
    @Keep
    data class Product(
        @field:SerializedName("_id") val _id: String? = null,
        @field:SerializedName("titles") val titles: String? = null,
        @field:SerializedName("type") val type: String? = null,
        @field:SerializedName("isFree") val isFree: Boolean? = null,
        @field:SerializedName("isSkillCourse") val isSkillCourse: Boolean? = null,
        @field:SerializedName("courseLogo") val courseLogo: String? = null,
        @field:SerializedName("colorCode") val colorCode: String? = null,
        @field:SerializedName("releaseDate") val releaseDate: String? = null,
        @field:SerializedName("availTill") val availTill: String? = null,
        @field:SerializedName("hasAccess") val hasAccess: Boolean? = null,
        @field:SerializedName("classProperties") val classProperties: ClassProperties? = null,
        @field:SerializedName("classInfo") val classInfo: ClassInfo? = null
    )

    /**
     * classType and titleAlias are free-form strings; nothing here limits their values.
     */
    @Keep
    data class ClassProperties(
        @field:SerializedName("classType") val classType: String? = null,
        @field:SerializedName("titleAlias") val titleAlias: String? = null
    )
}
