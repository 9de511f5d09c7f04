/*
 * Wraps the study-plan lookup for one class as a suspend call that returns the schedule repo's
 * result, which may be null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType

class AllChaptersFetchContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val classId: String,
) {
    suspend operator fun invoke(): SelvoLiaScheduleItemViewType? {
        return repo.selvoLiaScheduleRepo.getSelvoLiaStudyPlan(
            classId,
            null,
            true
        )
    }
}
