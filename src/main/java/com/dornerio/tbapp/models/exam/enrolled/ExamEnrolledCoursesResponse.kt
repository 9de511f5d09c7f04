package com.dornerio.tbapp.models.exam.enrolled

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.allCourses.EnrolledClassData

/** The courses of an exam that the student has enrolled in or attempted. */
@Keep
data class ExamEnrolledCoursesResponse(
    val success: Boolean = false,
    val message: String? = null,
    val curTime: String? = null,
    val data: Data? = null
) {
    @Keep
    data class Data(val courses: List<EnrolledClassData>? = null)
}
