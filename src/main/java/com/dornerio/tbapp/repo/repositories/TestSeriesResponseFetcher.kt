/*
 * Fetches one test series by id with the repo's branch id.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse
import kotlinx.coroutines.CoroutineScope

class TestSeriesResponseFetcher(private val repo: TestSeriesRepo, private val testSeriesId: String) {
    suspend operator fun invoke(scope: CoroutineScope): TestSeriesResponse {
        // branchId() is called on each invocation rather than stored at construction.
        return repo.testSeriesService.getTestSeriesById(testSeriesId, repo.branchId())
    }
}
