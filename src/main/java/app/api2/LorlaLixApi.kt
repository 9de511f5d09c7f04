/*
 * Loads student reviews for one goal. The goal id fills the path, and skip and limit travel as
 * query values to page through results.
 */
package app.api2

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.reviews.GoalReviews
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LorlaLixApi {
    @GET("/api/v1/goals/{goalId}/student-reviews")
    suspend fun getGoalReviews(
        @Path("goalId") goalId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): BaseResponse<GoalReviews>
}
