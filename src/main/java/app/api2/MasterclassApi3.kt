/*
 * Declares Retrofit endpoints for a live masterclass: answering polling questions and marking them
 * rendered, fetching question lists, summaries and the current question, plus promotion details,
 * the leaderboard, the class video and enrollment activity. All are suspend functions that return
 * parsed responses. Most calls send the same parentId, parentType and lessonId query values
 * alongside the entity id. Path placeholders such as entityId and quid are filled from @Path
 * arguments.
 */
package app.api2

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.liveClassPolling.LiveClassQuestionsResponse
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionData
import com.dornerio.tbapp.models.liveClassPolling.SubmittedAnswerResponse
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.ClassLeaderBoardResponse
import com.dornerio.tbapp.models.liveClassPolling.request.SubmitAnswerRequest
import com.dornerio.tbapp.models.liveClassPolling.summary.EntityQuestionSummaryResponse
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledModel
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotionDetails
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

interface MasterclassApi3 {
    /**
     * submitAnswer and markQuestionRendered share the same entity and question path, the latter
     * with a /rendered suffix, and both parse into SubmittedAnswerResponse.
     */
    @POST("api/v1/entities/{entityId}/ques/{quid}")
    suspend fun submitAnswer(
        @Path("entityId") entityId: String,
        @Path("quid") quid: String,
        @Body request: SubmitAnswerRequest,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String
    ): SubmittedAnswerResponse

    @GET("api/v1/entities/{id}/ques/summary")
    suspend fun getQuestionSummary (
        @Path("id") id: String,
        @Query("ques") ques: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String
    ): EntityQuestionSummaryResponse

    @GET("api/v1/entities/{entityId}/ques")
    suspend fun getLiveClassQuestions (
        @Path("entityId") id: String,
        @Query("ques") ques: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String
    ): LiveClassQuestionsResponse

    @GET("api/v1/entities/{entityId}/current-ques")
    suspend fun getCurrentQuestion (
        @Path("entityId") id: String,
    ): BaseResponse<MissedQuestionData>

    /**
     * parentType defaults to null and is then left out of the query. isSkillCourse is always sent
     * and defaults to false.
     */
    @GET("api/v1/entities/{entityId}/promo")
    suspend fun getMasterclassPromotionDetails(
        @Path("entityId") entityId: String,
        @Query("isSkillCourse") isSkillCourse: Boolean = false,
        @Query("parentType") parentType: String? = null
    ): MasterclassPromotionDetails

    @GET("api/v2/entities/{entityId}/summary")
    suspend fun getLeaderboardSummary(
        @Path("entityId") entityId: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String
    ): ClassLeaderBoardResponse

    /**
     * The explicit Content-Type header goes with the JSON body. This path starts with a slash, so
     * unlike the others here it resolves from the host root.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/mclass-series/{masterclassId}/activity")
    suspend fun postMasterclassActivity(@Path("masterclassId")
        masterclassId: String, @Body body: EnrolledReqModel): EnrolledModel

    /**
     * parentId may be null, in which case Retrofit omits it while still sending parentType and
     * lessonId.
     */
    @GET("api/v2.2/videos/{id}")
    suspend fun getVideo(
        @Path("id") id: String,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String
    ): CourseModuleResponse

    @POST("api/v1/entities/{entityId}/ques/{quid}/rendered")
    suspend fun markQuestionRendered(
        @Path("entityId") entityId: String,
        @Path("quid") quid: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String,
        @Query("isManual") isManual: Boolean,
        @Query("method") method: String
    ): SubmittedAnswerResponse
}
