/*
 * Retrofit declaration for reporting a question: a suspending POST that sends every argument as a
 * URL query parameter rather than a body, and returns a BaseResponse wrapping a String.
 */
package api3

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.POST
import retrofit2.http.Query

interface ReportQuestionApi {

    @POST("api/v2/questions/report")
    suspend fun reportQuestion(
        @Query("qid") qid: String,
        @Query("type") type: String,
        @Query("lang") lang: String,
        @Query("value") value: String,
        @Query("testId") testId: String?,
        @Query("moduleId") moduleId: String?,
        @Query("moduleType") moduleType: String?,
        @Query("isInDarkMode") isInDarkMode: Boolean,
    ): BaseResponse<String>
}
