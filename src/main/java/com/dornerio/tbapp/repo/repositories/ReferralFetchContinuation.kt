/*
 * Fetches the referral card for one class when invoked, sending the class ID as the entity,
 * selectInfo as both entity and page type, and the stored referral ID.
 */
package com.dornerio.tbapp.repo.repositories

import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

class ReferralFetchContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val classId: String,
) {
    suspend operator fun invoke(): ReferralCardResponse {
        return repo.announcementRepo.getReferredCardComponent(
            entityId = classId,
            entityType = "selectInfo",
            pageType = "selectInfo",
            formula = AppPrefs.getMyReferralId()
        )
    }
}
