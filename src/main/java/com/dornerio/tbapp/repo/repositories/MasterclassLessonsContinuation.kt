/*
 * Requests the masterclass lessons for a course with the filter string "live,upcoming" and both
 * numeric arguments zero. Any exception becomes a null result.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

internal class MasterclassLessonsContinuation(
    private val repo: VelviRaRepo,
    private val courseId: String,
) {
    suspend operator fun invoke(): LessonsModel? =
        try {
            repo.masterclassRepo.fetchLessonsPaged(courseId, "live,upcoming", 0, 0)
        } catch (_: Exception) {
            null
        }
}
