/*
 * Loads super group banners under the fixed tbSelectBanner key through the repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

class LimitedSkillSuperGroupBannersFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): SuperGroupBannerResponse {
        return repo.getSuperGroupBanners("tbSelectBanner")
    }
}
