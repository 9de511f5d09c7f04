/*
 * Declares the suspending call that reports a streak as seen, returning an EmptyResponse.
 */
package app.streak

import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.request.StreakSeenRequest

interface PostStreakSeenRepository {
    suspend fun postStreakSeen(request: StreakSeenRequest): EmptyResponse
}
