/*
 * Fetches the resume state for the attempt that follows those already completed in the given test
 * state.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.tests.ReattemptResumeStateResponse
import com.dornerio.tbapp.models.tests.state.TestState

class ReattemptResumeStateCoroutine(
    private val repo: TestPromotionRepo,
    private val testId: String,
    private val state: TestState,
) {
    suspend operator fun invoke(): ReattemptResumeStateResponse {
        // Missing data counts as zero completed, so two completed attempts request attempt 3 and
        // none requests attempt 1.
        val currentAttemptCount = (state.data?.attemptsCompleted ?: 0) + 1
        return repo.peekTestPromotionService().getResumeState(testId, currentAttemptCount)
    }
}
