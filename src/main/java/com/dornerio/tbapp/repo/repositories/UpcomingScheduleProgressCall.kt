/*
 * Fetches schedule progress for the given course and the user id stored in app preferences,
 * through the repo's progress repo.
 */
package com.dornerio.tbapp.repo.repositories

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse

class UpcomingScheduleProgressCall(private val repo: SelvoLiaSelectDashboardRepo, private val courseId: String) {
    suspend operator fun invoke(): SelvoLiaScheduleProgressResponse {
        return repo.progressRepo.getScheduleProgress(courseId, AppPrefs.getUserId())
    }
}
