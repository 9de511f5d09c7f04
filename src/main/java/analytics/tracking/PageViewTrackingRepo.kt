/*
 * Posts an entity-click event with the given name and type to a fixed tracker URL and returns the
 * server's response to a suspending caller.
 */
package analytics.tracking

import app.api2.ProductItemApi
import com.dornerio.tbapp.network.BaseRepo
import events.EntityEventModel
import events.EntityEventResponse
import kotlinx.coroutines.withContext

class PageViewTrackingRepo : BaseRepo() {

    private val pageViewApi = getRetrofit().create(ProductItemApi::class.java)

    suspend fun postEntityEvents(entityName: String, entityType: String): EntityEventResponse {
        val entityEventModel = EntityEventModel(
            entityId = entityName, impressionId = entityType
        )
        // blockingGet waits for the Rx Single, so it runs on ioDispatcher rather than the caller's
        // thread; an error from the Single is thrown out of this function.
        return withContext(ioDispatcher) {
            pageViewApi.getProductItems(
                url = "https://tracker.example/events/entity-click",
                requestBody = entityEventModel
            ).blockingGet()
        }
    }
}
