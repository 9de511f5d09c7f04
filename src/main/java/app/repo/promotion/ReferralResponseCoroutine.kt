/*
 * Delegates to the repo's referral analysis for one test, passing the skill flag, and returns the
 * resulting referral card.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

class ReferralResponseCoroutine(
    private val repo: TestPromotionRepo,
    private val testId: String,
    private val isSkill: Boolean,
) {

    suspend operator fun invoke(): ReferralCardResponse {
        return repo.peekReferralAnalysis(testId, isSkill)
    }

}
