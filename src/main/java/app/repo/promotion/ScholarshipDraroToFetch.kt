/*
 * Requests the DraroTo response for the test id and training flag, adding the attempt number the
 * repo reports when fetch runs.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse

class ScholarshipDraroToFetch(
    private val repo: TestPromotionRepo,
    private val testId: String,
    private val training: Boolean,
) {
    suspend fun fetch(): DraroToResponse =
        repo.peekTestPromotionService().getDraroTo(testId, training, repo.getAttemptNumber())
}
