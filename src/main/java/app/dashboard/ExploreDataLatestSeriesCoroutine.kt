/*
 * Fetches the latest test series as a suspend function value that takes a coroutine scope. It gets
 * the API and an id from the repository first.
 */
package app.dashboard

import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeriesResponse
import kotlinx.coroutines.CoroutineScope

class ExploreDataLatestSeriesCoroutine(private val exploreTestSeriesRepo: ExploreTestSeriesRepo):
    suspend (CoroutineScope) -> LatestTestSeriesResponse {
    override suspend fun invoke(scope: CoroutineScope): LatestTestSeriesResponse {
        val testSeriesApi = exploreTestSeriesRepo.getTestSeriesApi()
        val aaid = exploreTestSeriesRepo.getAaid()

        // The id from getAaid is the only argument to the request.
        return testSeriesApi.getLatestTestSeries(aaid)
    }
}
