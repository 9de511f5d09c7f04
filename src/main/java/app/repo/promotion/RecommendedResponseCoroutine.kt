/*
 * Suspending call that fetches tests recommended for the given test id, passing the repo's test
 * series projection.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.tests.recommend.RecommendResponse

class RecommendedResponseCoroutine(
    private val repo: TestPromotionRepo,
    private val testId: String,
) {

    suspend operator fun invoke(): RecommendResponse {
        return repo.peekTestPromotionService()
            .getRecommendedTests(testId, repo.peekTestSeriesProjection())
    }

}
