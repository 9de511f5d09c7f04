/*
 * Loads the TestState for the stored test id from the promotion service, passing the id as a named
 * argument.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.tests.state.TestState

class ScholarshipTestStateFetch(
    private val repo: TestPromotionRepo,
    private val testId: String,
) {
    suspend fun fetch(): TestState =
        repo.peekTestPromotionService().getTestState(
            testId = testId,
        )
}
