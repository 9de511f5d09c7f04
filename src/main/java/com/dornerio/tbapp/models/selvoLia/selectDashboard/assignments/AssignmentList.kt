package com.dornerio.tbapp.models.selvoLia.selectDashboard.assignments

import androidx.annotation.Keep
import yl.c_2

/** The assignments of a class: those still to do and those past their date or done. */
@Keep
data class AssignmentList(
    @c_2("upcoming") val upcoming: List<Assignment>? = null,
    @c_2("pastOrComplete") val pastOrComplete: List<Assignment>? = null
)
