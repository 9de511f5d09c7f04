/*
 * Declares suspend Retrofit calls for the NPS feedback form: fetching it by type, marking it
 * dismissed or seen, and posting the filled form.
 */
package app.api2

import com.dornerio.tbapp.models.nps.NPSFeedbackForm
import com.dornerio.tbapp.models.nps.NPSPostData
import com.dornerio.tbapp.models.nps.PostNPSDismissData
import com.dornerio.tbapp.models.nps.PostNPSFeedbackForm
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface NpsApi {

    @GET("api/v1/feedback-form/nps")
    suspend fun getNpsForm(
        @Query("type") type: String
    ): NPSFeedbackForm

    @POST("api/v1/feedback-form/nps/dismiss")
    suspend fun dismissNps(
        @Query("type") type: String
    ): PostNPSDismissData

    /**
     * Shares PostNPSDismissData with dismissNps and also names the form document through docId.
     */
    @POST("api/v1/feedback-form/nps/seen")
    suspend fun markNpsSeen(
        @Query("type") type: String,
        @Query("docId") docId: String
    ): PostNPSDismissData

    /**
     * Posts to a general feedback endpoint, and the configured converter serializes the body.
     */
    @POST("api/v2/feedback/entity")
    suspend fun submitFeedback(
        @Body npsFb: PostNPSFeedbackForm
    ): NPSPostData
}
