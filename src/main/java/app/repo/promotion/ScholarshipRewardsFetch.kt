/*
 * Loads the ScholarshipRewards for the stored test id through the repo's promotion service in one
 * suspending call.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipRewards

class ScholarshipRewardsFetch(
    private val repo: TestPromotionRepo,
    private val testId: String,
) {
    suspend fun fetch(): ScholarshipRewards = repo.peekTestPromotionService().getScholarshipRewards(testId)
}
