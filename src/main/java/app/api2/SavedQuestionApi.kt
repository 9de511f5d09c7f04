/*
 * Declares the Retrofit calls for a student's saved questions: subject and chapter lists, detail
 * and search lookups, saving, deleting and reacting to a question report. Most are suspend
 * functions. Deletion exists both as a suspend function and as an RxJava Single, and saving exists
 * only as a Single, which sends nothing until subscribed.
 */
package app.api2

import com.dornerio.tbapp.models.savedQuestions.SaveQuestionResponseBody
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestion
import com.dornerio.tbapp.models.savedQuestions.api.chapters.SubjectChapters
import com.dornerio.tbapp.models.savedQuestions.api.subject.SavedQuestionSubjects
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.savedQuestions.postResponse.PostResponseQuestionBody
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedQuestionApi {
    @GET("api/v2/saved-question/subjects")
    suspend fun getSavedQuestionSubjects(): SavedQuestionSubjects

    @GET("api/v2/saved-question/chapter")
    suspend fun getSavedQuestionChapters(
        @Query("subjectIds") subjectIds: String?
    ): SubjectChapters

    // DELETE with a request body needs @HTTP, plain @DELETE allows no body
    @HTTP(method = "DELETE", path = "api/v2/saved-question", hasBody = true)
    suspend fun deleteSavedQuestion(
        @Body body: PostResponseQuestionBody
    ): PostResponseBody

    /**
     * Same request as deleteSavedQuestion, for callers that compose RxJava streams.
     */
    @HTTP(method = "DELETE", path = "api/v2/saved-question", hasBody = true)
    fun deleteSavedQuestionCall(
        @Body body: PostResponseQuestionBody
    ): Single<PostResponseBody>

    @POST("api/v2/saved-question")
    fun saveQuestions(
        @Body body: ArrayList<SaveQuestionResponseBody?>
    ): Single<PostResponseBody>

    /**
     * projection has no default, and every filter is nullable, so a null subjectIds, qIds or
     * chapterIds drops that filter from the query.
     */
    @GET("api/v2/saved-question-details")
    suspend fun getSavedQuestionDetails(
        @Query("quesLang") quesLang: String?,
        @Query("subjectIds") subjectIds: String?,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("qIds") qIds: String?,
        @Query("chapterIds") chapterIds: String?,
        @Query("__projection") projection: String,
    ): SavedQuestion

    /**
     * Same endpoint as getSavedQuestionDetails without subject, chapter or paging parameters,
     * fetching questions by their ids alone.
     */
    @GET("api/v2/saved-question-details")
    suspend fun getSavedQuestionsByIds(
        @Query("quesLang") quesLang: String?,
        @Query("qIds") qIds: String?,
        @Query("__projection") projection: String,
    ): SavedQuestion

    @GET("api/v2/saved-question/search")
    suspend fun searchSavedQuestions(
        @Query("term") term: String?,
        @Query("subjectIds") subjectIds: String?,
    ): SavedQuestion

    /**
     * Both ids go into the path, and the reaction choice travels as the likeOrDislike query value.
     */
    @POST("api/v1/ques/{qid}/report/{reportId}/react")
    suspend fun reactToQuestion(
        @Path("qid") qid: String,
        @Path("reportId") reportId: String,
        @Query("likeOrDislike") likeOrDislike: String,
    ): PostResponseBody
}
