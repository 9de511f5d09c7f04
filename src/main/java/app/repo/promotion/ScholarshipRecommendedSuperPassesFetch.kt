/*
 * Hands the test id to the repo's peekRecommendedSuperPasses and returns its GoalWithSubData
 * result unchanged.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData

class ScholarshipRecommendedSuperPassesFetch(
    private val repo: TestPromotionRepo,
    private val testId: String,
) {
    suspend fun fetch(): GoalWithSubData = repo.peekRecommendedSuperPasses(testId)
}
