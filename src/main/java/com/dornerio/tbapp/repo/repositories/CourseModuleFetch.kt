/*
 * Wraps one course module lookup, keyed by course, subject and lesson ids, as a callable object.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseModuleResponse

internal class CourseModuleFetch(
    private val repo: LessonsExploreRepo,
    private val courseId: String,
    private val subjectId: String,
    private val lessonId: String
) {
    suspend operator fun invoke(): CourseModuleResponse {
        // Only the three ids vary between calls; the fourth argument is always an empty string.
        return repo.practiceRepo.getCourseEntitySpecificResponse(
            courseId,
            subjectId,
            lessonId,
            ""
        )
    }
}
