package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.ui.fragments.courses.allCourses.LormeRexCardBadgeDetails
import yl.c_2

/** A course the student is enrolled in, as the enrolled-courses list returns it. */
@Keep
data class ClassesItem1(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("titles") val titles: String? = null,
    @field:c_2("courseLogo") val courseLogo: String? = null,
    @field:c_2("totalModules") val totalModules: Int? = null,
    @field:c_2("completedModules") val completedModules: Int? = null,
    @field:c_2("courseBadge") val courseBadge: String? = null,
    @field:c_2("courseCardBadgeDetails") val courseCardBadgeDetails: LormeRexCardBadgeDetails? = null,
    @field:c_2("classType") val classType: Classes.ClassType? = null,
    @field:c_2("instructors") val instructors: List<Classes.Instructor>? = null,
    @field:c_2("languagesTags") val languagesTags: List<ClassesItem.LanguageTag>? = null
)
