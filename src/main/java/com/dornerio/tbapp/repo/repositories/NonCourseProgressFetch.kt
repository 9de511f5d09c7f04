/*
 * Fetches progress for one lesson id through the practice repository whenever the instance is
 * invoked.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.GetLessonProgress

internal class NonCourseProgressFetch(
    private val repo: LessonsExploreRepo,
    private val lessonId: String
) {
    suspend operator fun invoke(): GetLessonProgress {
        return repo.practiceRepo.getLessonProgress(lessonId)
    }
}
