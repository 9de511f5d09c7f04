package app.streak

import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.request.StreakSeenRequest
import com.dornerio.tbapp.network.BaseRepo
import syrilin.api.GoalStatsService

class PostStreakSeenRepositoryImpl : BaseRepo(), PostStreakSeenRepository {

    private val service = retrofit.create(GoalStatsService::class.java)

    /**
     * The request's goalId is sent as the tenant ID and its type as the payload; await rethrows
     * any failure from the async call to the caller.
     */
    override suspend fun postStreakSeen(request: StreakSeenRequest): EmptyResponse {
        return safeAsync {
            service.markStreakSeen(
                tenantId = request.goalId,
                streakSeenPayload = request.type
            )
        }.await()
    }
}
