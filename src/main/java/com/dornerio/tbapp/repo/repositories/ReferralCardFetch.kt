/*
 * Picks the referral section from the repo's skill-course flag, then fetches the matching card.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

/** Referral card for the skill course or select section. */
internal class ReferralCardFetch(private val repo: TestBookSelectRepo) {
    suspend operator fun invoke(): ReferralCardResponse {
        // True gives "skillCourse"; false gives "select".
        val referralSection = if (repo.isSkillCourse()) "skillCourse" else "select"
        return repo.referralRepo().getReferralCard("", "", referralSection, repo.isSkillCourse())
    }
}
