/*
 * Fetches one class's course schedule when invoked, using the class ID as the course ID with an
 * empty projection.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse

class ScheduleFetchContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val classId: String,
) {
    suspend operator fun invoke(): SelvoLiaScheduleResponse {
        return repo.api.getCourseScheduleProjected(
            courseId = classId,
            projection = ""
        )
    }
}
