package com.dornerio.tbapp.models.course.allCourses

import androidx.annotation.Keep
import com.dornerio.tbapp.models.coursesCategory.Course

/**
 * A course shown as a popular course card (one of [PopularCoursesResponse]'s classes), as distinct
 * from the same course shown as a suggested course row.
 */
@Keep
data class PopularCourse(val course: Course)
