package com.dornerio.tbapp.models.selvoLia.schedule

import com.dornerio.tbapp.models.coursesCategory.ClassType
import yl.c_2

/**
 * The JSON key certiTests is mapped onto skillCourseData; the booking link defaults to null.
 */
data class ClassProperties(
    val classType: ClassType,
    @c_2("certiTests")
    val skillCourseData: CertiTests?,
    val oneToOneBookingLink: String? = null
)
