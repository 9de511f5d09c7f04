/*
 * Wraps the pass purchase-state lookup as a suspend function value that takes a coroutine scope.
 * It reaches the service through the repository.
 */
package app.dashboard

import com.dornerio.tbapp.models.tbpass.purchaseState.PassPurchaseStateResponse
import kotlinx.coroutines.CoroutineScope

class ExploreDataPassPurchaseCoroutine(private val exploreTestSeriesRepo: ExploreTestSeriesRepo):
    suspend (CoroutineScope) -> PassPurchaseStateResponse {
    override suspend fun invoke(scope: CoroutineScope): PassPurchaseStateResponse {
        // The product type is fixed to "testSeries".
        return ExploreTestSeriesRepo.getApiService(exploreTestSeriesRepo).fetchPurchaseState("testSeries")
    }
}
