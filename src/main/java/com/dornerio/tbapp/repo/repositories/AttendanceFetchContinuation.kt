/*
 * Fetches one class's attendance when invoked, passing the stored class ID straight to the repo's
 * API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance

class AttendanceFetchContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val classId: String,
) {
    suspend operator fun invoke(): ClassAttendance {
        return repo.api.getClassAttendance(classId)
    }
}
