/*
 * Wraps the lesson progress lookup for one lesson id as a callable object backed by the practice
 * repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.GetLessonProgress

internal class LessonProgressFetch(
    private val repo: LessonsExploreRepo,
    private val lessonId: String
) {
    suspend operator fun invoke(): GetLessonProgress {
        return repo.practiceRepo.getLessonProgress(lessonId)
    }
}
