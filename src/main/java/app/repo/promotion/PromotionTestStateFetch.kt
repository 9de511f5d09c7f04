/*
 * Loads the TestState for the stored test id through the repo's promotion service, suspending
 * until it returns.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.tests.state.TestState

class PromotionTestStateFetch(
    private val repo: TestPromotionRepo,
    private val testId: String,
) {
    suspend fun fetch(): TestState =
        repo.peekTestPromotionService().getTestState(
            testId,
        )
}
