/*
 * Delegates straight to the repo to load recommended super passes, with goal subscription data,
 * for one test.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData

class RecommendedSuperPassesCoroutine(
    private val repo: TestPromotionRepo,
    private val testId: String,
) {

    suspend operator fun invoke(): GoalWithSubData {
        return repo.peekRecommendedSuperPasses(testId)
    }

}
