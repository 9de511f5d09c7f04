/*
 * Declares doubt, answer and comment endpoints as a Retrofit interface, covering listing, reading,
 * creating and editing doubts, answering, commenting, voting, image upload and reporting. Votes,
 * likes, deletions, feedback and best-answer marks return an RxJava Single of
 * AppPostNetworkResponse, which sends nothing until it is subscribed. The remaining methods are
 * suspend functions that resume with the decoded model or throw on a non-2xx status. Paired
 * actions such as up-vote and remove-vote are separate calls with no shared state, so the caller
 * must keep them consistent.
 */
package app.api2

import com.dornerio.tbapp.models.doubts.DoubtImageResponse
import com.dornerio.tbapp.models.doubts.DoubtResponse
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.UploadImageResponse
import com.dornerio.tbapp.models.doubts.answer.DoubtAnswerResponse
import com.dornerio.tbapp.models.doubts.answer.PostAnswerRequestBody
import com.dornerio.tbapp.models.doubts.answer.PostAnswerResponse
import com.dornerio.tbapp.models.doubts.comments.CommentResponse
import com.dornerio.tbapp.models.doubts.comments.PostCommentRequestBody
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.misc.DoubtsResponse
import com.dornerio.tbapp.models.misc.TestSummary
import com.dornerio.tbapp.models.myAnswer.MyAnswerResponse
import com.dornerio.tbapp.models.reportDoubt.BlockDoubtUserBody
import com.dornerio.tbapp.models.reportDoubt.ReportDoubtResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.reportDoubt.data.models.request.ReportDoubtBody

import java.util.ArrayList

import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface DoubtApi2 {

    /**
     * Lists doubts under one target, paged by skip and limit. Every argument is required, so no
     * defaults exist to fall back on.
     */
    @GET("api/v1/target/{targetId}/doubts")
    suspend fun getTargetDoubts(
        @Path("targetId") targetId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("entityId") entityId: String): DoubtsResponse

    @GET("api/v1/doubt/{doubtId}")
    suspend fun getDoubt(@Path("doubtId") doubtId: String): DoubtResponse

    /**
     * Adds tagFilter and doubtType to the paging and subject filters that getDoubts shares. All
     * are required, non-nullable strings.
     */
    @GET("api/v2.1/doubt/me")
    suspend fun getMyDoubts(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectIds") subjectIds: String,
        @Query("lid") lid: String,
        @Query("tagFilter") tagFilter: String,
        @Query("doubtType") doubtType: String
    ): DoubtsResponse

    /**
     * Creation returns a BaseResponse wrapping DraftDoubtResponse. updateDoubt takes the same
     * PostDoubtBody but returns a bare DoubtResponse, so the two results are unwrapped
     * differently.
     */
    @POST("api/v2.1/doubt")
    suspend fun createDoubt(@Body body: PostDoubtBody): BaseResponse<DraftDoubtResponse>

    @PATCH("api/v2.1/doubt/{doubtId}")
    suspend fun updateDoubt(
        @Path("doubtId") doubtId: String,
        @Body body: PostDoubtBody
    ): DoubtResponse

    @GET("api/v2/doubt")
    suspend fun getDoubts(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectIds") subjectIds: String,
        @Query("lid") lid: String
    ): DoubtsResponse

    /**
     * Adds tagFilter and screen to the getDoubts filters. maCategoryIds and goalIds default to
     * empty strings and are still sent as empty query values when omitted.
     */
    @GET("api/v2/doubts/global")
    suspend fun getAllGlobalDoubts(
        @Query("entityType") entityType: String,
        @Query("entityId") entityId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectIds") subjectIds: String,
        @Query("lid") lid: String,
        @Query("tagFilter") tagFilter: String,
        @Query("screen") screen: String,
        @Query("maCategoryIds") maCategoryIds: String = "",
        @Query("goalIds") goalIds: String = ""
    ): DoubtsResponse

    /**
     * Names the entity kind with type rather than entityType, and decodes into MyAnswerResponse
     * rather than DoubtsResponse.
     */
    @GET("api/v2/doubts/myanswers")
    suspend fun getMyAnswers(
        @Query("type") type: String,
        @Query("entityId") entityId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("subjectIds") subjectIds: String,
        @Query("lid") lid: String
    ): MyAnswerResponse

    /**
     * Both ids fill the path, and the reply uses the same DoubtResponse model as getDoubt.
     */
    @GET("api/v2/doubt/{doubtId}/answer/{answerId}")
    suspend fun getAnswer(
        @Path("doubtId") doubtId: String,
        @Path("answerId") answerId: String
    ): DoubtResponse

    /**
     * The argument named positive is sent as requiresReview. answerId and commentId may be null,
     * and Retrofit drops null query values. For example, answerId=null with commentId="c1" yields
     * a URL carrying only requiresReview and commentId after the doubt path.
     */
    @POST("api/v2/doubt/{doubtId}/feedback")
    fun sendDoubtFeedback(
        @Path("doubtId") doubtId: String,
        @Query("requiresReview") positive: String,
        @Query("answerId") answerId: String?,
        @Query("commentId") commentId: String?
    ): Single<AppPostNetworkResponse>

    /**
     * The list of TestSummary.SolveLia is the request body, and the argument named title is sent
     * as the doubtId query parameter.
     */
    @POST("api/v1/doubt/embed")
    suspend fun embedDoubt(@Body subjects: ArrayList<TestSummary.SolveLia>,
                               @Query("doubtId") title: String): DoubtsResponseOnAnalysis

    /**
     * A vote and its removal are separate bodiless POSTs. Each subscription to the Single runs the
     * request once, so subscribing twice sends the vote twice.
     */
    @POST("api/v2/doubt/{doubtId}/up-vote")
    fun upVoteDoubt(@Path("doubtId") doubtId: String): Single<AppPostNetworkResponse>

    @POST("api/v2/doubt/{doubtId}/remove-vote")
    fun removeDoubtVote(@Path("doubtId") doubtId: String): Single<AppPostNetworkResponse>

    /**
     * remove and add are bodiless POSTs on sibling paths of the same doubt.
     */
    @POST("api/v2/doubt/{doubtId}/remove")
    fun removeDoubt(@Path("doubtId") doubtId: String): Single<AppPostNetworkResponse>

    @POST("api/v2/doubt/{doubtId}/add")
    fun addDoubt(@Path("doubtId") doubtId: String): Single<AppPostNetworkResponse>

    /**
     * Issues an HTTP DELETE on the v2 doubt path. It is the only DELETE here whose path has no
     * answer or comment segment.
     */
    @DELETE("api/v2/doubt/{doubtId}")
    fun lorbeFen(@Path("doubtId") doubtId: String): Single<AppPostNetworkResponse>


    @Multipart
    @POST("api/v2/students/upload-image")
    suspend fun uploadStudentImage(@Part  image: MultipartBody.Part): UploadImageResponse

    /**
     * Uses the same multipart shape as uploadStudentImage, but on the doubt upload path, and reads
     * the reply as DoubtImageResponse.
     */
    @Multipart
    @POST("api/v1/doubt/upload-image")
    suspend fun uploadDoubtImage(@Part  image: MultipartBody.Part): DoubtImageResponse


    /**
     * Answer votes need both ids in the path, mirroring the doubt vote pair.
     */
    @POST("api/v2/doubt/{doubtId}/answer/{answerId}/up-vote")
    fun upVoteAnswer(@Path("doubtId") doubtId: String, @Path("answerId") answerId: String): Single<AppPostNetworkResponse>

    @POST("api/v2/doubt/{doubtId}/answer/{answerId}/remove-vote")
    fun removeAnswerVote(@Path("doubtId") doubtId: String, @Path("answerId") answerId: String): Single<AppPostNetworkResponse>

    /**
     * The path is host-rooted. Answers are paged by skip and limit, and lid is required.
     */
    @GET("/api/v2/doubt/{doubtId}/answer")
    suspend fun getDoubtAnswers(
        @Path("doubtId") doubtId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("lid") lid: String
    ): DoubtAnswerResponse

    /**
     * The answer content travels in the PostAnswerRequestBody, and the target doubt is named only
     * in the path.
     */
    @POST("api/v2/doubt/{doubtId}/answer")
    suspend fun postAnswer(@Path("doubtId") doubtId: String,
                               @Body body: PostAnswerRequestBody): PostAnswerResponse

    @POST("api/v2/comment")
    suspend fun postComment(@Body body: PostCommentRequestBody): PostCommentResponse

    /**
     * Defaults entityType to answer and sortBy to -postedOn, so comments on any other entity kind
     * need entityType passed explicitly. Unlike postComment's path, this one is host-rooted.
     */
    @GET("/api/v2/comment")
    suspend fun getComment(@Query("entityId") entityId: String,
                           @Query("skip") skip: Int,
                           @Query("limit") limit: Int,
                           @Query("lid") lid: String,
                           @Query("entityType") entityType: String = "answer",
                           @Query("sortBy") sortBy: String = "-postedOn"): CommentResponse

    /**
     * Like and remove-like are separate bodiless POSTs on the comment path.
     */
    @POST("api/v2/comment/{commentId}/like")
    fun likeComment(@Path("commentId") commentId: String): Single<AppPostNetworkResponse>

    @POST("api/v2/comment/{commentId}/remove-like")
    fun removeCommentLike(@Path("commentId") commentId: String): Single<AppPostNetworkResponse>

    @DELETE("api/v2/comment/{commentId}")
    fun deleteComment(@Path("commentId") commentId: String): Single<AppPostNetworkResponse>

    /**
     * Marking uses PUT while removeBestAnswer uses POST, both on host-rooted paths, so each verb
     * must stay as declared for its action.
     */
    @PUT("/api/v2/doubt/{doubtId}/answer/{answerId}/mark-best")
    fun markBestAnswer(  @Path("doubtId") doubtId: String ,
                         @Path("answerId") answerId: String): Single<AppPostNetworkResponse>

    @POST("/api/v2/doubt/{doubtId}/answer/{answerId}/remove-best")
    fun removeBestAnswer(  @Path("doubtId") doubtId: String ,
                         @Path("answerId") answerId: String): Single<AppPostNetworkResponse>

    @DELETE("api/v2/doubt/{doubtId}/answer/{answerId}")
    fun deleteAnswer(@Path("doubtId") doubtId: String, @Path("answerId") answerId: String): Single<AppPostNetworkResponse>

    /**
     * reportDoubt and blockDoubtUser post to the same entity-report path and differ only in body
     * type, ReportDoubtBody versus BlockDoubtUserBody. Both replies are read as
     * ReportDoubtResponse.
     */
    @POST("api/v2/entity-report")
    suspend fun reportDoubt(@Body payload: ReportDoubtBody):ReportDoubtResponse

    @POST("api/v2/entity-report")
    suspend fun blockDoubtUser(@Body payload: BlockDoubtUserBody):ReportDoubtResponse
}
