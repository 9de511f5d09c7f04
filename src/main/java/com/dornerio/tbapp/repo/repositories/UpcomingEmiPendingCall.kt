/*
 * Fetches pending instalments for the course only when the stored reminder time is more than 12
 * hours in the past.
 */
package com.dornerio.tbapp.repo.repositories

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse

class UpcomingEmiPendingCall(private val repo: SelvoLiaSelectDashboardRepo, private val courseId: String) {
    suspend operator fun invoke(): InstalmentResponse? {
        // 43200000 ms is 12 hours; a missing class api also gives null.
        val h12Millis = 43200000
        return if (System.currentTimeMillis() - AppPrefs.getEmiReminderDisabled()
            > h12Millis
        ) {
            repo.classApi?.getPendingEmi(courseId)
        } else null
    }
}
