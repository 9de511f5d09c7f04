/*
 * Loads one course through the repository's service, passing true as the second argument. It
 * yields null instead of throwing when the call fails.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse

internal class CourseResponseFetchContinuation(
    private val repo: VelviRaRepo,
    private val courseId: String,
) {
    suspend operator fun invoke(): CourseResponse? =
        try {
            repo.service.getCourse(courseId, true)
        } catch (_: Exception) {
            null
        }
}
