package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails
import com.google.gson.annotations.SerializedName

/** A course the student is enrolled in, as the enrolled-courses list returns it. */
@Keep
data class ClassesItem1(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("titles") val titles: String? = null,
    @field:SerializedName("courseLogo") val courseLogo: String? = null,
    @field:SerializedName("totalModules") val totalModules: Int? = null,
    @field:SerializedName("completedModules") val completedModules: Int? = null,
    @field:SerializedName("courseBadge") val courseBadge: String? = null,
    @field:SerializedName("courseCardBadgeDetails") val courseCardBadgeDetails: LormeRexCardBadgeDetails? = null,
    @field:SerializedName("classType") val classType: Classes.ClassType? = null,
    @field:SerializedName("instructors") val instructors: List<Classes.Instructor>? = null,
    @field:SerializedName("languagesTags") val languagesTags: List<ClassesItem.LanguageTag>? = null
)
