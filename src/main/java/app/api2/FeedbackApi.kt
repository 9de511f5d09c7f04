/*
 * Declares Retrofit suspend endpoints for feedback: setting a goal's preferences, posting a filled
 * questionnaire, reading form preferences per group and reading stored feedback by document id and
 * collection. A null groupId is left out of the query string.
 */
package app.api2

import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.feedback.StudentResponseData
import com.dornerio.tbapp.models.nps.Data
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.feedbackForm.PostQuestionaireFormBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.ArrayList

interface FeedbackApi {

    @PUT("api/v1/goals/{goalId}/preferences")
    suspend fun postGoalPreferences(
        @Path("goalId") goalId: String
    ): PostResponseBody

    /**
     * Returns Unit, so Retrofit discards the response body, though a non-2xx status still throws.
     */
    @POST("api/v1/feedback/entity")
    suspend fun postFeedbackEntity(
        @Body postQuestionaireFormBody: PostQuestionaireFormBody
    )

    /**
     * Get Feedback preferences
     */
    @GET("api/v1/feedback-form/preferences")
    suspend fun getFeedbackFormPreferences(
        @Query("groupId") groupId: String?
    ): BaseResponse<Data>

    /**
     * Get Feedbacks
     */
    @GET("api/v1/feedbacks")
    suspend fun getFeedbacks(
        @Query("docId") docId: String,
        @Query("collection") collection: String
    ): BaseResponse<ArrayList<StudentResponseData>>
}
