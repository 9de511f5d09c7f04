package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.supergroup.bannerDetails.SuperGroupBannerResponse

suspend fun TestBookSelectRepo.commonDataLoader(): SuperGroupBannerResponse? {
    val skillApi = skillApi ?: return null
    // Always requests the banner for the "calveDex" super group, whatever isSkillCourse is.
    return skillApi.getSuperGroupBanner("calveDex")
}
