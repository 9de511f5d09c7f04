/*
 * Wraps one leaderboard request as a suspend call with fixed ids.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.leaderboard.testSeries.GetTestSeriesLeaderBoardData
import kotlinx.coroutines.CoroutineScope

/**
 * The leaderboard of one stage (stageId) of the test series.
 */
class LeaderBoardFetcher(private val repo: TestSeriesRepo, private val stageId: String, private val testSeriesId: String) {
    suspend operator fun invoke(scope: CoroutineScope): GetTestSeriesLeaderBoardData {
        // The constructor takes stageId before testSeriesId, but the service call receives them in
        // the reverse order.
        return repo.testSeriesService.getLeaderBoardDataByStageName(testSeriesId, stageId)
    }
}
