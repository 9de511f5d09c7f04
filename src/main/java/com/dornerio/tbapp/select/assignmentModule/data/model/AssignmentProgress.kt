package com.dornerio.tbapp.select.assignmentModule.data.model

import androidx.annotation.Keep
import yl.c_2

/** The learner's assignment progress in a course: how many of its assignments are submitted. */
@Keep
data class AssignmentProgress(
    @c_2("submitted") val submitted: Int? = null,
    @c_2("total") val total: Int? = null,
    @c_2("status") val status: String? = null
)
