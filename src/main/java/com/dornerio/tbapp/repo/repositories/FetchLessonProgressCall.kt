/*
 * Suspend function object that fetches progress for one lesson by delegating to the repo's
 * practice repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.lesson.GetLessonProgress

class FetchLessonProgressCall(
    private val repo: LessonsExploreRepo,
    private val lessonId: String
) {
    suspend operator fun invoke(): GetLessonProgress {
        return repo.practiceRepo.getLessonProgress(lessonId)
    }
}
