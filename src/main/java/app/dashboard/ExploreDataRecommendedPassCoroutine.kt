/*
 * Fetches passes through the repository's API service as a suspend function value that takes a
 * coroutine scope. The pass fields are built by the repository.
 */
package app.dashboard

import com.dornerio.tbapp.models.events.EventGsonTBPasses
import kotlinx.coroutines.CoroutineScope

class ExploreDataRecommendedPassCoroutine(private val exploreTestSeriesRepo: ExploreTestSeriesRepo):
    suspend (CoroutineScope) -> EventGsonTBPasses {
    override suspend fun invoke(scope: CoroutineScope): EventGsonTBPasses {
        val passesRepo = ExploreTestSeriesRepo.getApiService(exploreTestSeriesRepo)
        // Both boolean flags are always true here, and the field selection comes from
        // getPassFieldsJson.
        return passesRepo.fetchAsyncPasses(true,true,ExploreTestSeriesRepo.getPassFieldsJson(exploreTestSeriesRepo))
    }
}
