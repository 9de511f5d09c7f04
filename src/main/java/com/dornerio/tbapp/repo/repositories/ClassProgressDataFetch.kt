/*
 * Wraps a single schedule progress lookup as a callable object, with the class and schedule ids
 * fixed when it is built.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse

internal class ClassProgressDataFetch(
    private val repo: LessonsExploreRepo,
    private val classId: String,
    private val scheduleId: String
) {
    suspend operator fun invoke(): SelvoLiaScheduleProgressResponse {
        return repo.scheduleProgressRepo.getScheduleProgress(classId, scheduleId)
    }
}
