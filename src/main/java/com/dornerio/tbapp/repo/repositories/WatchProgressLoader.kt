package com.dornerio.tbapp.repo.repositories

/**
 * A class to load the student's previous watched progress for the video he is going to watch
 */
class WatchProgressLoader(
    private val repo: CourseVideoRepo,
    private val courseId: String,
    private val entityId: String
) {

    suspend operator fun invoke(): Long {
        val progressRepo = repo.promotionRepo
        // Passes no extra id and false, so the result depends only on the course and entity ids.
        return progressRepo.getVideoWatchProgress(courseId, entityId, null, false)
    }
}
