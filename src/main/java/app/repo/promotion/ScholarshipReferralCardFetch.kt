/*
 * Passes the test id and training flag to the repo's peekReferralAnalysis; the result is nullable,
 * so callers must handle a missing card.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse

class ScholarshipReferralCardFetch(
    private val repo: TestPromotionRepo,
    private val testId: String,
    private val training: Boolean,
) {
    suspend fun fetch(): ReferralCardResponse? = repo.peekReferralAnalysis(testId, training)
}
