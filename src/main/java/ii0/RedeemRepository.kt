package ii0

import app.goal.state.AppPrefs
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.withContext

/** The redeem screen's check of the student's mobile: the verified number kept in AppPrefs. */
class RedeemRepository : BaseRepo() {

    /** Success with the verified mobile number (null when none is verified), or the Error. */
    suspend fun checkMobile(): RequestResult<String?> = withContext(ioDispatcher) {
        try {
            RequestResult.Success(AppPrefs.getMobileVerified())
        } catch (e: Exception) {
            RequestResult.Error(e)
        }
    }
}
