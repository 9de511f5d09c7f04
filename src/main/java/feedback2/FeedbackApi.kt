package feedback2

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import t01.o_2
import t01.t

/**
 * Sends feedback as three named string parameters and returns the server's BaseResponse wrapper.
 */
interface FeedbackApi {
    @o_2("api/v2/feedback")
    suspend fun postFeedback(
        @t("text")
        text: String,
        @t("medium")
        medium: String,
        @t("metadata")
        metaData: String
    ): BaseResponse<String>
}
