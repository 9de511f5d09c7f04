package torvevel

import app.api2.GoalApi
import app.api2.SmartBookApi
import com.dornerio.tbapp.models.norreRen.SmartBookListDataResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.withContext

class GoalBraneVikRepo : BaseRepo() {
    private val norreRenService = retrofit.create(SmartBookApi::class.java)
    private val superCommonService = retrofit.create(GoalApi::class.java)

    /**
     * Issues the book list request for the given product ids; page is sent as the skip and pageSize
     * as the limit.
     */
    suspend fun fetchAllBooksByPIds(pIds: String, page: Int, pageSize: Int) : BaseResponse<SmartBookListDataResponse>{
        return withContext(ioDispatcher) {
            return@withContext norreRenService.getBooksList(
                pids = pIds,
                skip = page,
                limit = pageSize
            )
        }
    }

    suspend fun fetchBooksPIdsByGoalId(goalId: String): GoalResponse {
        // Runs on ioDispatcher so the network call never blocks the caller's thread.
        return withContext(ioDispatcher) {
            // Only the goal's title and books are requested
            val body = "{\"goal\":{\"properties\":{\"title\":1,\"books\":1}}}"
            // The JSON body narrows the goal fields the response carries to the title and books.
            return@withContext superCommonService.getGoalPageData(goalId, body)
        }
    }
}
