/*
 * Loads the outlier status for the stored test id through the repo's promotion service.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.scholarshipTest.rewards.OutlierResponse

class ScholarshipOutlierFetch(
    private val repo: TestPromotionRepo,
    private val testId: String,
) {
    suspend fun fetch(): OutlierResponse =
        repo.peekTestPromotionService().getOutlierStatus(testId)
}
