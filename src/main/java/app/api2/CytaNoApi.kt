/*
 * Declares Retrofit calls for practice sets: loading practice info, question pages, saved
 * responses and summaries, submitting or syncing responses, and reporting module completion. Two
 * families coexist. The v2 endpoints address a practice by class and module ids in the path. The
 * v2.2 endpoints put a practice id in the path and name its owner through the parentId and
 * parentType queries. Each Single method sends its request on every subscription, each suspend
 * method sends it when awaited, and both report a non-2xx reply as an error.
 */
package app.api2

import app.queries.PurchaseStatusQueries
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.cytaNoInfo.CytaNoInfoResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsMCResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.PracticeReattemptResponse
import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.Response
import com.dornerio.tbapp.models.course.cytaNoSummary.CytaNoSummaryResponse
import com.dornerio.tbapp.models.course.postCytaNoQuestions.PostCytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.postModuleCompletion.PostModuleCompletionResponse
import com.dornerio.tbapp.models.course.product.ProductFlagDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.ArrayList

interface CytaNoApi {

    /**
     * Every nullable Path parameter here must be non-null at call time, because Retrofit rejects a
     * null path value; a null Query value is simply left out of the URL.
     */
    @GET("api/v2/practice/{moduleId}")
    fun getPracticeInfoByClass(
        @Path("moduleId") moduleId: String?,
        @Query("classId") classId: String?,
        @Query("lessonId") lessonId: String?
    ): Single<CytaNoInfoResponse>

    /**
     * v2 counterpart of getPracticeResponses, keyed by class and module in the path instead of by
     * parent queries.
     */
    @GET("api/v2/practice-response/{classId}/{moduleId}")
    fun getPracticeResponsesByModule(
        @Path("classId") classId: String?,
        @Path("moduleId") moduleId: String?
    ): Single<CytaNoQuestionsResponses>

    /**
     * skip and limit are Strings, so callers format the numbers themselves; for example, "20" and
     * "10" appear verbatim as skip=20&limit=10.
     */
    @GET("api/v2/practice/{moduleId}/questions")
    fun getPracticeQuestionsPage(
        @Path("moduleId") moduleId: String?,
        @Query("classId") classId: String?,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("__projection") projection: String
    ): Single<CytaNoQuestionsResponse>

    /**
     * The converter configured on the Retrofit instance serializes the response list; isSubmit is
     * sent as true or false to the same endpoint, so one path serves both values.
     */
    @POST("api/v2/practice-response/{classId}/{moduleId}")
    fun submitPracticeResponses(
        @Path("classId") classId: String?,
        @Path("moduleId") moduleId: String?,
        @Query("isSubmit") isSubmit: Boolean,
        @Body responses: ArrayList<Response>
    ): Single<PostCytaNoQuestionsResponse>

    /**
     * getPracticeById is the v2 form of this lookup without lessonId, and all three info lookups
     * share CytaNoInfoResponse.
     */
    @GET("api/v2.2/practices/{moduleId}")
    fun getPracticeInfo(
        @Path("moduleId") moduleId: String?,
        @Query("parentType") parentType: String?,
        @Query("parentId") parentId: String?,
        @Query("lessonId") lessonId: String?
    ): Single<CytaNoInfoResponse>

    /**
     * getClassPracticeResponses fills the same path slot with a class id and adds lessonId.
     */
    @GET("api/v2.2/practices/{practiceId}/responses")
    fun getPracticeResponses(
        @Path("practiceId") practiceId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
    ): Single<CytaNoQuestionsResponses>

    /**
     * Takes the same paging arguments as getPracticeQuestionsPage, but the owner comes from
     * parentId and parentType and the reply is a CytaNoQuestionsMCResponse.
     */
    @GET("api/v2.2/practices/{moduleId}/questions")
    fun getPracticeQuestions(
        @Path("moduleId") moduleId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("__projection") projection: String
    ): Single<CytaNoQuestionsMCResponse>

    /**
     * Unlike submitPracticeResponses, only the practice id sits in the path; parentId, parentType
     * and lessonId drop out of the query when they are null.
     */
    @POST("api/v2.2/practices/{practiceId}")
    fun submitPractice(
        @Path("practiceId") practiceId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("isSubmit") isSubmit: Boolean,
        @Query("lessonId") lessonId: String?,
        @Body responses: ArrayList<Response>
    ): Single<PostCytaNoQuestionsResponse>

    @GET("api/v2.2/practices/{classId}/responses")
    fun getClassPracticeResponses(
        @Path("classId") classId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?
    ): Single<CytaNoQuestionsResponses>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * of the base URL, unlike the relative paths around it.
     */
    @POST("/api/v1/student/setPreferredQuizLang")
    suspend fun setPreferredQuizLanguage(
        @Query("testLang")
        lang: String
    ): PostResponseBody

    /**
     * Same endpoint and projection default as StudentApi.getAsyncStudent.
     */
    @GET("api/v2/students/me")
    suspend fun getAsyncStudent(
        @Query("__projection")
        projection: String? = ""
    ): EventGsonStudent

    /**
     * Uses the v2.2 prefix with the older practice-response path shape, taking two path segments.
     */
    @GET("api/v2.2/practice-response/summary/{classId}/{pid}")
    suspend fun getPracticeResponseSummary(
        @Path("classId")
        classId: String?,
        @Path("pid")
        pid: String?
    ): CytaNoSummaryResponse

    /**
     * The projection default is read from PurchaseStatusQueries.schema on each call that omits it.
     */
    @GET("api/v2_1/products/{productId}")
    suspend fun getProductFlags(
        @Path("productId")
        productId: String?,
        @Query("__projection")
        projection: String? = PurchaseStatusQueries.schema
    ): BaseResponse<ProductFlagDetails>

    /**
     * postModuleCompletionResult posts to the same endpoint with the same queries; this form
     * returns a Single, and that one suspends.
     */
    @POST("api/v2/class/{classId}/student/{studentId}")
    fun postModuleCompletion(
        @Path("classId") classId: String?,
        @Path("studentId") studentId: String?,
        @Query("status") status: String,
        @Query("moduleId") moduleId: String?
    ): Single<PostModuleCompletionResponse>

    /**
     * Sends no body; the practice and its owner travel entirely in the path and the query.
     */
    @POST("api/v2.2/practices/{moduleId}/reattempt")
    suspend fun reattemptPractice(
        @Path("moduleId") moduleId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?
    ): PracticeReattemptResponse

    @POST("api/v2/class/{classId}/student/{studentId}")
    suspend fun postModuleCompletionResult(
        @Path("classId") classId: String?,
        @Path("studentId") studentId: String?,
        @Query("status") status: String,
        @Query("moduleId") moduleId: String?
    ): PostModuleCompletionResponse

    /**
     * This v2.2 summary addresses the practice by id with parent queries and returns a different
     * type from getPracticeResponseSummary.
     */
    @GET("api/v2.2/practices/{practiceId}/summary")
    suspend fun getPracticeSummary(
        @Path("practiceId") practiceId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?
    ): GalveVanPracticeSummary

    @GET("api/v2/practices/{practiceId}")
    fun getPracticeById(
        @Path("practiceId") practiceId: String?,
        @Query("parentType") parentType: String?,
        @Query("parentId") parentId: String?
    ): Single<CytaNoInfoResponse>

    /**
     * Sends no body and returns a BaseResponse wrapping a plain String.
     */
    @POST("api/v2.2/practices/{practiceId}/sync")
    suspend fun syncPractice(
        @Path("practiceId") practiceId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?
    ): BaseResponse<String>

}
