/*
 * Posts an unenroll request for one fixed test series through the repo's service and returns its
 * response.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeriesSections.models.UnenrollTestSeriesResponse
import kotlinx.coroutines.CoroutineScope

class UnenrollResponseFetcher(private val repo: TestSeriesRepo, private val testSeriesId: String) {
    suspend operator fun invoke(scope: CoroutineScope): UnenrollTestSeriesResponse {
        // Service errors propagate to the caller.
        return repo.testSeriesService.postUnenrollTestSeries(testSeriesId = testSeriesId)
    }
}
