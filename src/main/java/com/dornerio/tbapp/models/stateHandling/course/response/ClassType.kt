package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import yl.c_2

/** The schedule kind of a class ("Live Class", "Self Paced"), its dates and its last enrolment date. */
@Keep
data class ClassType(
    @field:c_2("type") val type: String? = null,
    @field:c_2("classFrom") val classFrom: String? = null,
    @field:c_2("classTill") val classTill: String? = null,
    @field:c_2("lastEnrollmentDate") val lastEnrollmentDate: String? = null
)
