/*
 * Loads the referral card, with the product type picked from the repository's skill flag.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

class LimitedSkillReferralCardFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): ReferralCardResponse {
        // Skill mode maps to skillCourse and anything else to select; the same flag is also passed
        // last.
        val productType = if (repo.isSkill()) {
            "skillCourse"
        } else {
            "select"
        }

        return repo.getReferralRepo().getReferralCard("", "", productType, repo.isSkill())
    }
}
