package com.dornerio.tbapp.models.exam

import androidx.annotation.Keep
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse

/**
 * The exam courses screen's data: the exam's details (its title heads the screen) and the rows of
 * the list, section titles followed by their courses.
 */
@Keep
data class ExamCoursesResponse(
    val examDetailsResponse: ExamDetailsResponse,
    val items: List<Any>
)
