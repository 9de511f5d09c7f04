package com.dornerio.tbapp.models.coursesCategory

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ClassInfo
import com.google.gson.annotations.SerializedName

/**
 * A career program card of the select lists: title, logo, its features, skill level and salary
 * (classInfo) and its schedule (classProperties).
 */
@Keep
data class Program(
    @field:SerializedName("_id") var _id: String = "",
    @field:SerializedName("titles") var titles: String = "",
    @field:SerializedName("courseLogo") var courseLogo: String? = null,
    @field:SerializedName("isSkillCourse") var isSkillCourse: Boolean = false,
    @field:SerializedName("classInfo") var classInfo: ClassInfo =
        ClassInfo(null, null, null, null, null, null, null, null, null, null),
    @field:SerializedName("classProperties") var classProperties: ClassProperties = ClassProperties()
)
