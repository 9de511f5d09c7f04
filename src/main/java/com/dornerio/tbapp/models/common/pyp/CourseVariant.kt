package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import yl.c_2

/**
 * All counts are nullable; absent keys leave null rather than zero.
 */
@Keep
data class CourseVariant(
    @c_2("freeCourses")
    var freeCourses: Int?,
    @c_2("fullCourses")
    var fullCourses: Int?,
    @c_2("subjectCourses")
    var subjectCourses: Int?
)
