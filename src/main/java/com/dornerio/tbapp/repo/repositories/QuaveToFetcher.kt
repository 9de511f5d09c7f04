/*
 * Fetches QuaveTo from the repo's test series service and returns it with no error handling.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.QuaveTo
import kotlinx.coroutines.CoroutineScope

class QuaveToFetcher(private val repo: TestSeriesRepo) {
    suspend operator fun invoke(scope: CoroutineScope): QuaveTo {
        return repo.testSeriesService.getQuaveTo()
    }
}
