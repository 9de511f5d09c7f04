/*
 * Fetches pending instalments for one class, or returns null within 12 hours of the stored
 * reminder time or when the repo has no class API.
 */
package com.dornerio.tbapp.repo.repositories

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.payment.instalment.InstalmentResponse

class EmiPendingFetchContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val classId: String,
) {
    suspend operator fun invoke(): InstalmentResponse? {
        val currentTime = System.currentTimeMillis()
        // Example: 13 hours after the stored time, duration is 46,800,000 ms, above the 43,200,000
        // ms limit, so the call goes ahead.
        val duration = currentTime - AppPrefs.getEmiReminderDisabled()
        // Fetch only once more than 12 hours have passed since the stored time
        if (duration <= 12 * 60 * 60 * 1000) {
            return null
        }
        val api = repo.classApi ?: return null
        return api.getPendingEmi(classId)
    }
}
