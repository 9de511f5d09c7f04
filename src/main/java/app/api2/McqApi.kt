/*
 * Retrofit calls for MCQ listings, one question with its answers, and MCQs related to a subject,
 * each parsed into its own response type.
 */
package app.api2

import com.dornerio.tbapp.models.questionAnswersPage.McqPageResponse
import com.dornerio.tbapp.models.questionAnswersPage.MoreRelatedMcqResponse
import com.dornerio.tbapp.models.questionAnswersPage.QuestionAnswersPageResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface McqApi {
    /**
     * POST with no body: every input travels as a query value. The defaults ask for the first 20
     * question-bank items, and a null globalTag is left out.
     */
    @POST("api/v2/mcq-questions")
    suspend fun getMcqData(
        @Query("questionBank") questionBank: Boolean = true,
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("globalTag") globalTag: String?
    ): McqPageResponse

    /**
     * The fixed questionBank=true in the template is kept, and Retrofit appends __projection after
     * it, giving for example api/v1/questions/q1?questionBank=true&__projection=x.
     */
    @GET("api/v1/questions/{questionId}?questionBank=true")
    suspend fun getQuestionAnswers(
        @Path("questionId") questionId: String,
        @Query("__projection") projection: String,
    ): QuestionAnswersPageResponse

    @GET("api/v1/mcq/{subjectId}/related-children")
    suspend fun getRelatedMcqs(
        @Path("subjectId") id: String,
        @Query("__projection") projection: String,
    ): MoreRelatedMcqResponse
}
