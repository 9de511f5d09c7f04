/*
 * Retrofit interface that posts feedback to api/v2/feedback, sending text, medium and metadata as
 * URL query parameters.
 */
package feedback2

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.POST
import retrofit2.http.Query

interface FeedbackApi {
    @POST("api/v2/feedback")
    suspend fun postFeedback(
        @Query("text")
        text: String,
        @Query("medium")
        medium: String,
        @Query("metadata")
        metaData: String
    ): BaseResponse<String>
}
