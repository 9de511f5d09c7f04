/*
 * Wraps one suspend banner request to the shared repo.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

/** Super group banners for the "tbSelectBanner" tag. */
internal class SuperGroupBannersFetch(private val repo: TestBookSelectRepo) {
    /**
     * The tag is fixed, so each call requests the same banners.
     */
    suspend operator fun invoke(): SuperGroupBannerResponse =
        repo.fetchSuperGroupBanners(customTag = "tbSelectBanner")
}
