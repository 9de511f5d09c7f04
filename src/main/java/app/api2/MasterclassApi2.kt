/*
 * Declares Retrofit coroutine endpoints for masterclass series, their lessons and groupings, tag
 * and goal lookups, series activity and the student's selected group tag. Every GET here sends a
 * __projection. When the caller leaves it out, a query object in app.queries builds it again on
 * each call.
 */
package app.api2

import app.queries.GoalIdQuery
import app.queries.IdTitleQuery
import app.queries.LessonsQuery
import app.queries.MasterclassGroupQuery
import app.queries.MasterclassSeriesQuery
import com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID.MasterclassSeriesLessonResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.getTagInfo.TagInfoResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.getgoalInfo.GoalInfoResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassJoinSeriesReqModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassSeriesJoinResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.postSelectedGroupTag.MasterclassSelectedGroupTagResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard.MasterclassDashboardGroupsResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail.MasterclassSeriesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MasterclassApi2 {

    /**
     * skip and limit have no defaults, so every caller must supply them. Because they follow
     * parameters that have defaults, a caller relying on those defaults must pass skip and limit
     * by name.
     */
    @GET("/api/v1/mclass-series/{seriesID}/lessons")
    suspend fun getMasterclassLessonByMcSeriesID(
        @Path("seriesID") seriesID: String,
        @Query("isRecent") isRecent: Boolean = false,
        @Query("lessonType") lessonType: String = "",
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String = LessonsQuery.query(),
    ) : MasterclassSeriesLessonResponse

    /**
     * Returning Response lets the caller read the status code and error body instead of catching
     * an exception on a non-2xx reply.
     */
    @GET("/api/v1/client-tags/{tagID}")
    suspend fun getTagsIngoByID(
        @Path("tagID") tagID: String,
        @Query("__projection") projection: String = IdTitleQuery.getQuery(),
    ):Response<TagInfoResponse>


    /**
     * Like the tag lookup, this returns the raw Response, so HTTP errors reach the caller as a
     * status code rather than an exception.
     */
    @GET("api/v1/goals/{goalId}")
    suspend fun getGoalInfoByID(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String = GoalIdQuery.getQuery()
    ): Response<GoalInfoResponse?>

    /**
     * The header fixes the JSON content type for the serialized request model posted to the
     * activity path.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/mclass-series/{masterclassId}/activity")
    suspend fun postSeriesActivity(@Path("masterclassId") masterclassID: String, @Body data: MasterclassJoinSeriesReqModel) : MasterclassSeriesJoinResponse

    /**
     * showAll is sent as false unless the caller passes true.
     */
    @GET("/api/v1/mclass-series/grouping")
    suspend fun getMasterclassGroups(@Query("showAll") showAll: Boolean = false, @Query("__projection") projection: String = MasterclassGroupQuery.query()):MasterclassDashboardGroupsResponse

    @GET("/api/v1/mclass-series/{seriesID}")
    suspend fun getMasterclassSeriesByID(@Path("seriesID") seriesID: String, @Query("__projection") projection: String = MasterclassSeriesQuery.query()):MasterclassSeriesResponse?
    @PUT("/api/v2/students")
    suspend fun postSelectedGroupTag(@Query("groupTagId") tagId: String):MasterclassSelectedGroupTagResponse

}
