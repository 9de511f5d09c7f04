/*
 * Suspending call that fetches the projected course schedule for the given course id through the
 * repo's api.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse

class UpcomingScheduleCall(private val repo: SelvoLiaSelectDashboardRepo, private val courseId: String) {
    suspend operator fun invoke(): SelvoLiaScheduleResponse {
        return repo.api.getCourseScheduleProjected(courseId, projection = "")
    }
}
