/*
 * Fetches one class's current activity when invoked, passing the stored class ID to the repo's
 * API.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData

class CurrentActivityFetchContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val classId: String,
) {
    suspend operator fun invoke(): CurrentActivityData {
        return repo.api.getCurrentActivity(classId)
    }
}
