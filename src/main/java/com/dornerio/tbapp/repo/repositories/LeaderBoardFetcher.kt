package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.tests.leaderboard.testSeries.GetTestSeriesLeaderBoardData
import kotlinx.coroutines.CoroutineScope

/**
 * Argument order matters: stageId goes before testSeriesId, matching getLeaderBoardByStage's
 * parameter order.
 */
class LeaderBoardFetcher(private val repo: TestSeriesRepo, private val stageId: String, private val testSeriesId: String) {
    suspend operator fun invoke(scope: CoroutineScope): GetTestSeriesLeaderBoardData {
        return repo.testSeriesService.getLeaderBoardByStage(stageId, testSeriesId)
    }
}
