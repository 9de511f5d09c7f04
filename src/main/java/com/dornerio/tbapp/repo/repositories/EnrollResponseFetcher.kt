/*
 * Wraps one enroll request for a fixed test series as a suspend call.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesEnrollResponse
import kotlinx.coroutines.CoroutineScope

class EnrollResponseFetcher(private val repo: TestSeriesRepo, private val testSeriesId: String) {
    suspend operator fun invoke(scope: CoroutineScope): TestSeriesEnrollResponse {
        // Any error the service throws reaches the caller unchanged.
        return repo.testSeriesService.enrollTestSeries(testSeriesId = testSeriesId)
    }
}
