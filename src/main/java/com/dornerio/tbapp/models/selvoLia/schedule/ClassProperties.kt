/*
 * Holds a class type plus optional extras; Gson fills skillCourseData from the JSON key
 * certiTests, and oneToOneBookingLink defaults to null.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import com.dornerio.tbapp.models.coursesCategory.ClassType
import com.google.gson.annotations.SerializedName

data class ClassProperties(
    val classType: ClassType,
    @SerializedName("certiTests")
    val skillCourseData: CertiTests?,
    val oneToOneBookingLink: String? = null
)
