package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.ClassProperties
import com.google.gson.annotations.SerializedName

/** A course the student bought but has not enrolled in yet: the class as the all-classes projection returns it. */
@Keep
data class UnenrolledClasses(
    @field:SerializedName("class") val classInfo: UnenrolledClass = UnenrolledClass()
) {
    @Keep
    data class UnenrolledClass(
        @field:SerializedName("_id") val id: String = "",
        @field:SerializedName("titles") val titles: String = "",
        @field:SerializedName("courseLogo") val courseLogo: String? = null,
        @field:SerializedName("isDemoModuleAvail") val isDemoModuleAvail: Boolean = false,
        @field:SerializedName("classProperties") val classProperties: ClassProperties? = null
    )
}
