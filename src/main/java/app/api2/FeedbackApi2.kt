/*
 * Declares Retrofit endpoints for feedback forms, submitted feedbacks, mentoring feedback,
 * question up-votes and feedback-form groups. Some methods return an RxJava Single, which starts
 * the request only when it is subscribed. The suspend methods run the request inside a coroutine.
 * getFeedbacksCall and getFeedbacks hit the same URL with the same parameters and differ only in
 * this.
 */
package app.api2

import app.queries.FormAvailabilityQuery
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.brisaZo.FeedbackEntity
import com.dornerio.tbapp.models.brisaZo.FeedbackForm
import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.brisaZo.generic.GenericFeedbackFormData
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tests.LikeDislikeOnSolutionPostResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FeedbackApi2 {

    @GET("api/v2/feedback-form")
    fun getFeedbackForm(
        @Query("docId") docId: String,
        @Query("collection") collection: String,
        @Query("type") type: String
    ): Single<FeedbackForm>

    @GET("api/v2/feedbacks")
    fun getFeedbacksCall(
        @Query("docId") docId: String,
        @Query("collection") collection: String,
        @Query("type") type: String,
        @Query("innerType") innerType: String
    ): Single<Feedbacks>

    @GET("api/v2/feedbacks")
    suspend fun getFeedbacks(
        @Query("docId") docId: String,
        @Query("collection") collection: String,
        @Query("type") type: String,
        @Query("innerType") innerType: String
    ): Feedbacks

    @POST("api/v2/feedback/entity")
    fun postFeedbackEntity(@Body body: FeedbackEntityRequestBody):Single<FeedbackEntity>

    /**
     * The session id goes in the query string, while the feedback itself is serialized into the
     * request body.
     */
    @POST("api/v1/feedback/mentoring")
    fun postMentoringFeedback(@Query("sessionId") sessionId: String, @Body feedback: FeedbackEntityRequestBody):Single<FeedbackEntity>

    /**
     * Callers that omit globalForType send mentorshipSession, and the Kotlin parameter productId
     * is sent as gid.
     */
    @GET("api/v1/feedback-form/mentoring")
    fun getMentoringFeedbackForm(@Query("gid") productId: String, @Query("globalForType") globalForType: String = "mentorshipSession"):Single<FeedbackForm>

    /**
     * This uses PATCH, not POST, and both the vote value and the test language travel as query
     * parameters.
     */
    @PATCH("api/v2/up-vote/question/{questionId}")
    suspend fun upVoteQuestion(@Path("questionId") questionId: String, @Query("vote") vote: String, @Query("testLang") testLang: String):LikeDislikeOnSolutionPostResponse

    /**
     * FormAvailabilityQuery computes the projection default on every call that does not pass one.
     * The nullable type argument lets the wrapper hold no form data.
     */
    @GET("api/v1/feedback-form/group")
    suspend fun getGenericFeedbackForm(@Query("type") type: String,
                                       @Query("id") id: String,
                                       @Query("__projection") projection: String = FormAvailabilityQuery.getQuery()): BaseResponse<GenericFeedbackFormData?>
    /**
     * Dismiss and submit take only the group id in the path and send no body.
     */
    @POST("api/v1/feedback-form/group/{groupId}/dismiss")
    suspend fun dismissFeedbackGroup(@Path("groupId") groupId: String):PostResponseBody

    @POST("api/v1/feedback-form/group/{groupId}/submitted")
    suspend fun submitFeedbackGroup(@Path("groupId") groupId: String):PostResponseBody

}
