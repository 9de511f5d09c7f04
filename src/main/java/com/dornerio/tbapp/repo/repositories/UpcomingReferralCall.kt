/*
 * Loads the referral card for the course through the repo's announcement repo, passing
 * "selectInfo" twice and the referral id stored in app preferences.
 */
package com.dornerio.tbapp.repo.repositories

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

class UpcomingReferralCall(private val repo: SelvoLiaSelectDashboardRepo, private val courseId: String) {
    suspend operator fun invoke(): ReferralCardResponse {
        return repo.announcementRepo.getReferredCardComponent(courseId, "selectInfo", "selectInfo", AppPrefs.getMyReferralId())
    }
}
