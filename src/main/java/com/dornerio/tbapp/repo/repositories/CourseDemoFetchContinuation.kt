/*
 * Fetches the demo response for one course through the repository's course module service. Unlike
 * the nullable wrappers, it catches nothing, so exceptions reach the caller.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.demo.CourseDemoResponse

internal class CourseDemoFetchContinuation(
    private val repo: VelviRaRepo,
    private val courseId: String,
) {
    suspend operator fun invoke(): CourseDemoResponse {
        val module = courseModuleService(repo)
        return module.getCourseDemoResponse(courseId)
    }

    private fun courseModuleService(r: VelviRaRepo): CourseRepo =
        r.courseModuleService
}
