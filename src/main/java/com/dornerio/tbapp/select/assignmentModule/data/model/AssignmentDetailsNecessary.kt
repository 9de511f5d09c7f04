package com.dornerio.tbapp.select.assignmentModule.data.model

import androidx.annotation.Keep
import yl.c_2

/** The assignment details the assignment tab shows: kind (major/minor), name, deadline, marks and the question file. */
@Keep
data class AssignmentDetailsNecessary(
    @c_2("isMajor") val isMajor: Boolean? = null,
    @c_2("entityName") val entityName: String? = null,
    @c_2("deadline") val deadline: String? = null,
    @c_2("totalMarks") val totalMarks: Int? = null,
    @c_2("resource") val resource: String? = null,
    @c_2("availableFrom") val availableFrom: String? = null,
    @c_2("extraDays") val extraDays: Int? = null,
    @c_2("courseName") val courseName: String? = null
)
