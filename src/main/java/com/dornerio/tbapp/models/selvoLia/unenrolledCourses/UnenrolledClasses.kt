package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.ClassProperties
import yl.c_2

/** A course the student bought but has not enrolled in yet: the class as the all-classes projection returns it. */
@Keep
data class UnenrolledClasses(
    @field:c_2("class") val classInfo: UnenrolledClass = UnenrolledClass()
) {
    @Keep
    data class UnenrolledClass(
        @field:c_2("_id") val id: String = "",
        @field:c_2("titles") val titles: String = "",
        @field:c_2("courseLogo") val courseLogo: String? = null,
        @field:c_2("isDemoModuleAvail") val isDemoModuleAvail: Boolean = false,
        @field:c_2("classProperties") val classProperties: ClassProperties? = null
    )
}
