package com.dornerio.tbapp.models.testbookSelect

import androidx.annotation.Keep
import yl.c_2

/** Asks for a call back about a course, naming it. */
@Keep
data class RequestACallWithCourseId(
    @field:c_2("courseId") val courseId: String,
    @field:c_2("courseName") val courseName: String
)
