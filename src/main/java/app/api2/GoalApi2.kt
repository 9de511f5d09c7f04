/*
 * Declares two Retrofit suspend calls, one for goal listings and one for app banners, each
 * resuming with its decoded model.
 */
package app.api2

import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface GoalApi2 {

    @GET("/api/v1/goals/category")
    suspend fun getGoals(
        @Query("goalIds") goalIds: String = "",
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int? = null,
        @Query("__projection") projection: String,
        @Query("categoryIds") categoryIds: String = "",
        @Query("targetIds") targetIds: String = "",
        @Query("excludeRecommended") excludeRecommended: Boolean = false,
    ): GoalsResponse

    @GET
    suspend fun getAppBanner(
        @Url url: String,
        @Query("sid") superGroupId: String,
        @Query("page") page: String
    ): AppBannerData

}
