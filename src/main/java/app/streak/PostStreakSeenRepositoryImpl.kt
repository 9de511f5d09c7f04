package app.streak

import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.request.StreakSeenRequest
import com.dornerio.tbapp.network.BaseRepo
import syrilin.api.GoalStatsService

class PostStreakSeenRepositoryImpl : BaseRepo(), PostStreakSeenRepository {

    private val service = retrofit.create(GoalStatsService::class.java)

    /**
     * The request's goalId is sent as the goal ID and its type as the streak type; a failed call
     * gives an EmptyResponse without success.
     */
    override suspend fun postStreakSeen(request: StreakSeenRequest): EmptyResponse {
        return safeAsync {
            service.markStreakSeen(
                goalId = request.goalId,
                type = request.type
            )
        }.await() ?: EmptyResponse()
    }
}
