package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

/**
 * Suspending call that loads the super group banner for the fixed key "tbSelectBanner".
 */
class UpcomingSuperGroupBannersCall(private val repo: SelvoLiaSelectDashboardRepo) {
    suspend operator fun invoke(): SuperGroupBannerResponse? {
        // With no class api in the repo, this returns null and makes no request.
        val classApi = repo.classApi ?: return null
        return classApi.getSuperGroupBanner("tbSelectBanner")
    }
}
