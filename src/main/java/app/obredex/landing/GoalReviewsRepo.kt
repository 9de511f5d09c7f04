/*
 * Fetches one page of a goal's reviews. safeApiCall wraps the request, so callers collect a Flow
 * of NetworkResult instead of getting the response directly.
 */
package app.obredex.landing

import app.api2.LorlaLixApi
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.reviews.GoalReviews
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.NetworkResult
import kotlinx.coroutines.flow.Flow

class GoalReviewsRepo: BaseRepo() {
    private val goalReviewsApi = getRetrofit().create(LorlaLixApi::class.java)

    /**
     * page and pageSize are passed through unchanged, not converted to an offset.
     */
    suspend fun getGoalReviews(goalId:String,page:Int,pageSize: Int) : Flow<NetworkResult<BaseResponse<GoalReviews>>> {
        return safeApiCall { goalReviewsApi.getGoalReviews(goalId,page,pageSize)
        }
    }

}
