package app.api2

import com.dornerio.tbapp.models.doubts.FeedbackBody
import com.dornerio.tbapp.models.doubts.FeedbackResponse
import com.dornerio.tbapp.models.doubts.PostDoubtBody
import com.dornerio.tbapp.models.doubts.similarDoubts.DraftDoubtResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface DoubtApi {
    /**
     * Makes a POST network call at api/v2.1/doubt;
     * the parameters are passed via the post body (json)
     *
     * @param postDoubtBody [PostDoubtBody] that contains information about the new doubt
     */
    @POST("api/v2.1/doubt")
    suspend fun postDoubt(@Body postDoubtBody: PostDoubtBody): BaseResponse<DraftDoubtResponse>

    /**
     * GET and POST share the same "similar" path; the GET lists similar doubts and the POST below
     * sends feedback on them.
     */
    @GET("api/v2.1/doubt/{doubtId}/similar")
    suspend fun getSimilarDoubts(@Path("doubtId") doubtId: String): BaseResponse<DraftDoubtResponse>

    @POST("api/v2.1/doubt/{doubtId}/similar")
    suspend fun postDoubtFeedback(@Path("doubtId") doubtId: String,
                                  @Body feedbackBody: FeedbackBody): FeedbackResponse
}
