package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse

/**
 * Course fetch that also passes the secondary string through to the service.
 */
internal class CourseFetchContinuation(
    private val repo: VelviRaRepo,
    private val courseId: String,
    private val secondary: String,
) {
    suspend operator fun invoke(): CourseResponse? =
        try {
            // Any exception, including network errors, becomes null, so callers must handle a
            // missing course.
            repo.service.getCourse(courseId, true, secondary)
        } catch (_: Exception) {
            null
        }
}
