package obredex.model

import androidx.annotation.Keep

/** The course cards shown on an educator's page, and whether more can be loaded. */
@Keep
data class EducatorCourses(
    val courses: List<CourseCardItem>,
    val hasMore: Boolean
) {
    val courseItems: List<CourseCardItem>? get() = courses
}
