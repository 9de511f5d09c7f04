/*
 * Reads the saved video watch progress, as a Long, for one lesson, class and user. It goes through
 * the repo returned by CourseVideoRepo.getPromotionRepo.
 */
package com.dornerio.tbapp.repo.repositories

import kotlinx.coroutines.CoroutineScope

class WatchProgressCoroutine
(
    private val courseVideoRepo:CourseVideoRepo,
    private val lessonId: String,
    private val classId: String,
    private val userId: String) {
    suspend operator fun invoke(scope: CoroutineScope) : Long {
        val progressRepository = courseVideoRepo.getPromotionRepo()
        // The trailing true is sent on every call.
        return progressRepository.getVideoWatchProgress(lessonId,classId,userId,true)
    }
}
