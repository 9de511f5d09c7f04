package app.repo.promotion

import com.dornerio.tbapp.models.tests.ReattemptResumeStateResponse
import com.dornerio.tbapp.models.tests.state.TestState

class ScholarshipReattemptResumeStateFetch(
    private val repo: TestPromotionRepo,
    private val testId: String,
    private val testState: TestState,
) {
    /**
     * Asks for the resume state of the next attempt. For example, two completed attempts request
     * attempt 3; missing data requests attempt 1.
     */
    suspend fun fetch(): ReattemptResumeStateResponse {
        // The next attempt follows the completed ones; without state data it is the first.
        val attemptCompleted = testState.data?.attemptsCompleted?.plus(1) ?: 1
        return repo.peekTestPromotionService().getResumeState(testId, attemptCompleted)
    }
}
