/*
 * Fetches a super-group banner under a fixed name through the repository and may return null.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

class SuperGroupBannersLoader(
        private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): SuperGroupBannerResponse?
        = repo.fetchSuperGroupBanner("tbSelectBanner")
}
