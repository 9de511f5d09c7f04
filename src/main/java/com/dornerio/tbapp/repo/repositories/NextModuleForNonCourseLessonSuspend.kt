/*
 * Holds the course, lesson, module and subject ids so that a later suspending invoke fetches the
 * next-module details through the repository's lessonApi.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules.OnGetNextModuleDetails

internal class NextModuleForNonCourseLessonSuspend(
    private val repo: CytaNoRepo,
    private val courseId: String,
    private val lessonId: String,
    private val moduleId: String,
    private val subjectId: String
) {
    suspend operator fun invoke(): OnGetNextModuleDetails =
        repo.lessonApi.getNextModuleDetails(courseId, lessonId, moduleId, subjectId)
}
