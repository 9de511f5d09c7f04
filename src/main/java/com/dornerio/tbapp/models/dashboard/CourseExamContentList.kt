package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One page of the exams under a target group, shown on the course exam list. */
@Keep
data class CourseExamContentList(@field:SerializedName("data") val data: Data? = null) {
    @Keep
    data class Data(@field:SerializedName("targets") val targets: List<TargetExamCourseContent?>? = null)
}
