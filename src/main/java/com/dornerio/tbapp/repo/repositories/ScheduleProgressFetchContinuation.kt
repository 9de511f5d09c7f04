/*
 * Fetches schedule progress for one class when invoked, pairing the class ID with the user ID read
 * from app prefs at call time.
 */
package com.dornerio.tbapp.repo.repositories

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse

class ScheduleProgressFetchContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val classId: String,
) {
    suspend operator fun invoke(): SelvoLiaScheduleProgressResponse {
        return repo.progressRepo.getScheduleProgress(
            classId,
            AppPrefs.getUserId()
        )
    }
}
