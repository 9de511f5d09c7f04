/*
 * Forwards a StreakSeenRequest to the repository's suspend postStreakSeen unchanged and returns
 * its EmptyResponse; it must be called from a coroutine, and any exception reaches the caller.
 */
package app.streak.domain

import app.streak.PostStreakSeenRepository
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.request.StreakSeenRequest

class StreakSeenUseCase(private val postStreakSeenRepo: PostStreakSeenRepository) {
    suspend fun postStreakSeen(request: StreakSeenRequest): EmptyResponse {
        return postStreakSeenRepo.postStreakSeen(request)
    }
}
