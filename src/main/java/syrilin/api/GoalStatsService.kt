package syrilin.api

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.tb_super.analytics.api.UserSuperStatsData
import com.dornerio.tbapp.models.tb_super.analytics.api.WeeklyLeaderboardData
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints for a user's stats, weekly leaderboard and streak state for one goal.
 */
interface GoalStatsService {

    /**
     * Fetches the user's stats for the given goal.
     *
     * @param goalId The goal id.
     * @param projection Project needed fields
     *
     * @return user stats
     */
    @GET("api/v1/goals/{goalId}/stats/me")
    suspend fun getUserStats(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String
    ): BaseResponse<UserSuperStatsData>

    /**
     * Fetches the weekly leaderboard for a given goal.
     */
    @GET("api/v1/goals/{goalId}/leaderboard/me")
    suspend fun getLeaderboardData(
        @Path("goalId") goalId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int = 10,
        @Query("__projection") projection: String = ""
    ): BaseResponse<WeeklyLeaderboardData>

    /**
     * Marks the streak as seen for the given goal.
     */
    @POST("api/v1/goals/{goalId}/stats/streak-seen")
    suspend fun markStreakSeen(
        @Path("goalId") goalId: String,
        @Query("type") type: String
    ): EmptyResponse
}
