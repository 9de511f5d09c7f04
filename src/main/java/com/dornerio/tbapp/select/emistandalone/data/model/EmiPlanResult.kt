package com.dornerio.tbapp.select.emistandalone.data.model

import com.dornerio.tbapp.models.course.CourseResponse

/**
 * What the EMI options page shows for a course (EmiRepositoryImpl builds it): the list rows in
 * order (course card, cost, then the EMI structures or running instalments), the full and payable
 * amounts, the amount due now, the plan's interval ("week", "month"...), the discount in percent,
 * the course to pay for, whether the course is paid in full (no plan running yet) and the number of
 * instalments.
 */
data class EmiPlanResult(
    val models: List<Any>,
    val totalAmount: Int,
    val payableAmount: Int,
    val dueAmount: Double,
    val selectedInterval: String,
    val discountPercent: Int,
    val courseResponse: CourseResponse?,
    val isPayInFullCase: Boolean,
    val instalmentCount: Int,
)
