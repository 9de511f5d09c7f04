/*
 * Fetches one test series by id, passing the repo's branch id along with it.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse
import kotlinx.coroutines.CoroutineScope

class TestSeriesAnalysisFetcher(private val repo: TestSeriesRepo, private val testSeriesId: String) {
    suspend operator fun invoke(scope: CoroutineScope): TestSeriesResponse {
        // Same request as TestSeriesResponseFetcher makes.
        return repo.testSeriesService.getTestSeriesById(testSeriesId, repo.branchId())
    }
}
