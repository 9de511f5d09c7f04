/*
 * Loads the scholarship leaderboard for the test id from the promotion service, always passing
 * true as the second argument.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.scholarshipTest.rewards.LeaderBoardData

class ScholarshipLeaderBoardFetch(
    private val repo: TestPromotionRepo,
    private val testId: String,
) {
    suspend fun fetch(): LeaderBoardData =
        repo.peekTestPromotionService().getScholarshipLeaderBoard(testId, true)
}
