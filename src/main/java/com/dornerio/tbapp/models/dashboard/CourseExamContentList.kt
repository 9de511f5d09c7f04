package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import yl.c_2

/** One page of the exams under a target group, shown on the course exam list. */
@Keep
data class CourseExamContentList(@field:c_2("data") val data: Data? = null) {
    @Keep
    data class Data(@field:c_2("targets") val targets: List<TargetExamCourseContent?>? = null)
}
