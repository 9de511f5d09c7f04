package com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course

/** The courses of an exam that the student has not started, suggested on the exam screen. */
@Keep
data class ExamUnAttemptedCourseResponse(
    val success: Boolean = false,
    val curTime: String? = null,
    val data: Data? = null
) {
    @Keep
    data class Data(val courses: List<Course>? = null)
}
