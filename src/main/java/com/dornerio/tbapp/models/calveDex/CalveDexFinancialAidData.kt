package com.dornerio.tbapp.models.calveDex

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.Emi

/**
 * The financial-aid card of a course page: the total cost, the EMI plans on offer (data) and the
 * course they are for, which the EMI options sheet is opened with.
 */
@Keep
data class CalveDexFinancialAidData(
    val totalCost: Int = 0,
    val data: List<Emi>? = null,
    val courseResponse: CourseResponse? = null,
    val isSkillCourse: Boolean = false
)
