/*
 * Wraps the reset-block endpoint so callers can request a block reset on ioDispatcher.
 */
package accountBlock

import com.dornerio.tbapp.models.blockedDetails.PostUserBlockedResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class AccountBlockRepo : BaseRepo() {
    private val api: AccountBlockApi = getRetrofit().create(AccountBlockApi::class.java)

    /**
     * Any error from the request propagates to the caller unchanged.
     */
    suspend fun postUserUnblock(
        sid: String?
    ): PostUserBlockedResponse =
        withContext(ioDispatcher) {
            api.resetBlock(sid)
        }

}
