package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

class CalveDexBannerLoader(
    private val repo: TestBookSelectRepo
) {
    /**
     * Null when the course API is unavailable; the banner name "calveDex" is fixed.
     */
    suspend operator fun invoke(): SuperGroupBannerResponse?
            = repo.getCourseApi()?.getSuperGroupBanner("calveDex")
}
