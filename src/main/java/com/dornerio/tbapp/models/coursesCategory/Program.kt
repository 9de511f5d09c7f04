package com.dornerio.tbapp.models.coursesCategory

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ClassInfo
import yl.c_2

/**
 * A career program card of the select lists: title, logo, its features, skill level and salary
 * (classInfo) and its schedule (classProperties).
 */
@Keep
data class Program(
    @field:c_2("_id") var _id: String = "",
    @field:c_2("titles") var titles: String = "",
    @field:c_2("courseLogo") var courseLogo: String? = null,
    @field:c_2("isSkillCourse") var isSkillCourse: Boolean = false,
    @field:c_2("classInfo") var classInfo: ClassInfo =
        ClassInfo(null, null, null, null, null, null, null, null, null, null),
    @field:c_2("classProperties") var classProperties: ClassProperties = ClassProperties()
)
