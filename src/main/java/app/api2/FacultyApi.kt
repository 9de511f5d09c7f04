/*
 * Describes Retrofit suspend calls for educators: listing them by goal, subject or id, loading one
 * profile, following one and reading the follow status, plus fetching test series by goal. No path
 * has a leading slash, so each one resolves against the base URL's path rather than from the host
 * root. Each call returns its converted response model.
 */
package app.api2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import com.dornerio.tbapp.models.tb_super.MultipleEducatorsResponse
import com.dornerio.tbapp.models.tb_super.faculty.AllEducatorsResponse
import com.dornerio.tbapp.models.tb_super.faculty.GoalSubjectsResponse
import com.dornerio.tbapp.models.tb_super.faculty.IndividualEducatorResponse
import com.dornerio.tbapp.models.tb_super.faculty.follow.FollowEducatorResponse
import com.dornerio.tbapp.models.tb_super.faculty.follow.request.FollowRequestModel
import com.dornerio.tbapp.models.tb_super.faculty.follow.status.FacultyFollowStatusResponse
import com.dornerio.tbapp.models.tb_super.testSeries.SelbeBexResponse

interface FacultyApi {
    @GET("api/v2/test-series")
    suspend fun getSelbeBex(
        @Query("goalIds") goalIds: String,
        @Query("__projection") projection: String
    ): SelbeBexResponse

    @POST("api/v1/followers")
    suspend fun postFollowEducator(
        @Body followRequest: FollowRequestModel,
        @Query("activity") activity: String,
        @Query("eid") eid: String
    ): FollowEducatorResponse

    /**
     * All requested ids travel in one ids query value, joined in whatever form the caller builds.
     */
    @GET("api/v1/faculties")
    suspend fun getMultipleEducators(@Query("ids") ids: String): MultipleEducatorsResponse

    @GET("api/v1/faculties/subject")
    suspend fun getGoalSubjects(@Query("gid") gid: String): GoalSubjectsResponse

    /**
     * subId defaults to an empty string, which Retrofit still sends as an empty subId= parameter.
     * Only a null value would be left out of the URL.
     */
    @GET("api/v1/goals/{goalId}/faculty")
    suspend fun getGoalFaculties(
        @Path("goalId") goalId: String,
        @Query("type") type: String,
        @Query("subId") subId: String = ""
    ): AllEducatorsResponse

    @GET("api/v1/faculties/{facultyId}")
    suspend fun getIndividualEducator(
        @Path("facultyId") facultyId: String,
        @Query("goalId") goalId: String,
        @Query("__projection") projection: String
    ): IndividualEducatorResponse

    @GET("api/v1/followers/students/{sid}/entities/{educatorId}")
    suspend fun getFacultyFollowStatus(
        @Path("sid") sid: String,
        @Path("educatorId") educatorId: String
    ): FacultyFollowStatusResponse

}
