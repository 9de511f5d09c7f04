/*
 * Loads the referral card; isSkillCourse picks the course type, so true sends "skillCourse" and
 * false sends "select".
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

suspend fun TestBookSelectRepo.referralCardLoader(): ReferralCardResponse {
    val courseType = if (isSkillCourse) "skillCourse" else "select"
    return referralRepo.getReferralCard("", "", courseType, isSkillCourse)
}
