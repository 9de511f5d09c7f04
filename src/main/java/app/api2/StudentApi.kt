/*
 * Declares Retrofit calls for the signed-in student: profile and pass details, login state,
 * location updates, doubt stats, referral data, attempted tests and premium status. Several
 * methods share one endpoint and differ only in calling style or in the query they add, so a
 * change to one path usually affects its siblings too.
 */
package app.api2

import app.queries.PassStatusQuery
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.events.UserStatsResponse
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc
import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse
import com.dornerio.tbapp.models.ui.AttemptedTestResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface StudentApi {

    /**
     * getPassDetailsCall hits the same endpoint without any projection and returns a Single.
     */
    @GET("api/v2/students/me/pass-details")
    suspend fun getPassDetails(
        @Query("__projection")
        projection: String? = PassStatusQuery.getProjection()
    ): UserPassDetailsData

    @GET("api/v2/students/me")
    suspend fun getAsyncStudent(
        @Query("__projection")
        projection: String? = ""
    ): EventGsonStudent

    @GET("api/v2/students/me/pass-details")
    fun getPassDetailsCall(): Single<UserPassDetailsData>

    @GET("api/v1/students/{sid}/login-state")
    suspend fun getLoginState(
        @Path("sid")
        sid: String
    ): BlockedUserDetails

    /**
     * The Double coordinates are sent through toString, so 12.5 becomes gpsLat=12.5; the reply
     * type Any leaves the body untyped for callers.
     */
    @POST("api/v2/students/me/partial")
    fun updatePartialStudent(
        @Query("gpsLat")
        gpsLat: Double,
        @Query("gpsLong")
        gpsLong: Double,
        @Query("gpsTimestamp")
        gpsTimestamp: String
    ): Single<Any>

    @GET("api/v1/doubt/stats/me")
    fun getDoubtStats(): Single<UserStatsResponse>

    @GET("api/v2/students/referrals/leaderboard")
    fun getReferralLeaderboard(
        @Query("_projection")
        projection: String
    ): Single<LeaderBoardResponse>

    /**
     * Sends the same partial update as updatePartialStudent, with stateName appended as a fourth
     * query.
     */
    @POST("api/v2/students/me/partial")
    fun updatePartialStudentWithState(
        @Query("gpsLat")
        gpsLat: Double,
        @Query("gpsLong")
        gpsLong: Double,
        @Query("gpsTimestamp")
        gpsTimestamp: String,
        @Query("stateName")
        stateName: String
    ): Single<Any>

    @GET
    suspend fun getReferralTnc(
        @Url
        link: String
    ): ReferralTnc

    /**
     * Retrofit appends queries in parameter order, so skip 20 and limit 10 yield
     * ...&skip=20&limit=10&isQuiz=...&goalIds=...; getJallaRixByTarget differs only in sending
     * targetId instead of goalIds.
     */
    @GET("api/v2/students/me/test-submissions")
    suspend fun getJallaRixByGoal(
        @Query("_projection")
        projection: String,
        @Query("skip")
        skip: Long,
        @Query("limit")
        limit: Int,
        @Query("isQuiz")
        isQuiz: Boolean,
        @Query("goalIds")
        goalId: String
    ): AttemptedTestResponse

    /**
     * Returns the same AttemptedTestResponse shape as the test-submission queries, from a
     * different endpoint and without the isQuiz filter.
     */
    @GET("api/v2/live-panel/attempted")
    suspend fun getLivePanelAttempted(
        @Query("__projection")
        projection: String,
        @Query("skip")
        skip: Long,
        @Query("limit")
        limit: Int
    ): AttemptedTestResponse

    @GET("api/v2/students/me/test-submissions")
    suspend fun getJallaRixByTarget(
        @Query("_projection")
        projection: String,
        @Query("skip")
        skip: Long,
        @Query("limit")
        limit: Int,
        @Query("isQuiz")
        isQuiz: Boolean,
        @Query("targetId")
        targetId: String
    ): AttemptedTestResponse

    @GET("api/v1/students/premium-info")
    suspend fun getPremiumStatus(
        @Query("isSkillCourse")
        isSkillCourse: Boolean
    ): TbSelectUserPremiumStatusResponse

    /**
     * Requires both fields and projection, unlike getAsyncStudent, whose projection has a default.
     */
    @GET("api/v2/students/me")
    suspend fun getStudentWithFields(
        @Query("fields")
        fields: String,
        @Query("__projection")
        projection: String
    ): EventGsonStudent
}
