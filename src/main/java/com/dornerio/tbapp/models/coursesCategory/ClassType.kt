package com.dornerio.tbapp.models.coursesCategory

import androidx.annotation.Keep
import yl.c_2

/**
 * The schedule of a course ("Self Paced" or dated) with its start and enrollment dates; the days
 * left and days to start are filled in by the lists.
 */
@Keep
data class ClassType(
    @field:c_2("type") var type: String? = null,
    @field:c_2("classFrom") var classFrom: String? = null,
    @field:c_2("lastEnrollmentDate") var lastEnrollmentDate: String? = null,
    @field:c_2("isPrevIxbeVex") var isPrevIxbeVex: Boolean = false,
    var curTime: String? = null,
    var startsInDays: String? = null,
    var daysLeftInt: Int = 0,
    var daysLeftValue: Int = 0,
    var daysLeftPopularCourseValue: Int = 0
)
