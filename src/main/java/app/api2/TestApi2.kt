/*
 * Retrofit calls behind a test attempt: target suggestions, proficiency tests, paged questions per
 * section, optional-section choices, response sync, language changes, question reports with image
 * upload, saved questions, state and instructions. Most calls carry attemptNo, which ties each
 * request to one attempt. The optional lessonId, parentId and parentType context is dropped from
 * the URL when null. Question responses and optional-section responses POST to one shared path and
 * differ in body type, with task copied from the body.
 */
package app.api2

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTests
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.models.tests.asm.QuestionResponseBody
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.instructions.GetChosenOptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.OptionalSectionResponseBody
import com.dornerio.tbapp.models.tests.instructions.TestInstructionsResponse
import com.dornerio.tbapp.models.tests.garleLin.Buckets
import com.dornerio.tbapp.models.tests.response.TestResponses
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionsListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetsResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Paths here mix leading-slash and relative forms. Retrofit resolves a leading slash from the host
 * root, while a relative path is appended under any path in the base URL, so changing the base URL
 * affects the two groups differently.
 */
interface TestApi2 {
    /**
     * ids is sent as one query string, so callers must pack several ids into it themselves.
     */
    @DELETE("api/v1/students/target-suggestion")
    suspend fun deleteTargetSuggestion(@Query("ids") ids: String): PostResponseBody?

    @GET("/api/v1/students/target/suggestion/{testId}")
    suspend fun getTargetSuggestion(@Path("testId") targetId: String): TargetsResponse?

    @POST("/api/v1/students/targets")
    suspend fun addTargets(@Query("ids") ids: String): PostResponseBody?

    @GET("/api/v1/student-tests")
    suspend fun getProficiencyTests(
        @Query("isProficiency") isProficiency: Boolean,
        @Query("getSummaries") getSummaries: Boolean = false,
        @Query("__projection") projection: String = ""
    ): BaseResponse<TestSeriesSectionTests>

    /**
     * Loads one page of questions for a single section: sectionNumber picks the section and skip
     * and limit page within it. attemptNo is required, while lesson and parent context go out only
     * when non-null.
     */
    @GET("/api/v2.2/tests/{testId}")
    suspend fun getTestDetails(
        @Path("testId") testId: String,
        @Query("testLang") langCode: String,
        @Query("sectionNumber") sectionNumber: Int,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String,
        @Query("lessonId") lessonId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("attemptNo") attemptNo: Int
    ): TestQuestions

    /**
     * Reads the section choices stored for this test and attempt from the path that
     * postSectionChoices writes to.
     */
    @GET("/api/v1/student/tests/{testId}/section-choices")
    suspend fun getSectionChoices(
        @Path("testId") testId: String,
        @Query("attemptNo") attemptNo: Int
    ): BaseResponse<Buckets>

    /**
     * Saves the chosen sections for one attempt, with every chosen id joined by the caller into
     * the single sectionIds string.
     */
    @POST("/api/v1/student/tests/{testId}/section-choices")
    suspend fun postSectionChoices(
        @Path("testId") testId: String,
        @Query("sectionIds") sectionIds: String,
        @Query("attemptNo") attemptNo: Int
    ): BaseResponse<String>

    /**
     * The lessonIds argument goes out under the singular key lessonId and is omitted when null.
     */
    @GET("/api/v2/tests/{testId}/responses")
    suspend fun getTestResponses(
        @Path("testId") testId: String,
        @Query("lessonId") lessonIds: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("attemptNo") attemptNo: Int
    ): TestResponses

    /**
     * task defaults to body.task, a Kotlin default that reads the earlier body parameter. The
     * query copy of the task therefore matches the body unless the caller overrides it.
     * testInterfaceVersion and attemptNo have no default and must be given.
     */
    @POST("/api/v1/tests/{testId}")
    suspend fun postQuestionResponse(
        @Path("testId") testId: String,
        @Body body: QuestionResponseBody,
        @Query("lessonId") lessonIds: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("testInterfaceVersion") testInterfaceVersion: Int,
        @Query("task") task: String = body.task,
        @Query("attemptNo") attemptNo: Int
    ): PostQuestionSyncResponse

    /**
     * Same POST path as postQuestionResponse, but with an optional-section body and no lesson or
     * parent context. task again defaults to the value inside the body.
     */
    @POST("/api/v1/tests/{testId}")
    suspend fun postOptionalSectionResponse(
        @Path("testId") testId: String,
        @Body body: OptionalSectionResponseBody,
        @Query("testInterfaceVersion") testInterfaceVersion: Int,
        @Query("task") task: String = body.task,
        @Query("attemptNo") attemptNo: Int
    ): PostResponseBody


    /**
     * Reads back the optional sections already chosen for the given attempt.
     */
    @GET("/api/v2/tests/{testId}/responses/optional-sections")
    suspend fun getOptionalSections(
        @Path("testId") testId: String,
        @Query("attemptNo") attemptNo: Int
    ): GetChosenOptionalSectionResponseBody

    /**
     * The path has no test id, so only the language code and attemptNo identify what is changed.
     */
    @POST("/api/v1/student/setPreferredQuizLang")
    suspend fun setPreferredQuizLang(
        @Query("testLang") langCode: String,
        @Query("attemptNo") attemptNo: Int
    ): PostResponseBody

    /**
     * Changes the language of one test for the given attempt.
     */
    @POST("/api/v1/tests/{testId}/updateLang")
    suspend fun updateTestLang(
        @Path("testId") testId: String,
        @Query("testLang") testLang: String,
        @Query("attemptNo") attemptNo: Int
    ): PostResponseBody

    /**
     * The file arrives as a ready-made MultipartBody.Part, so its form field name, filename and
     * content type are set by the caller.
     */
    @Multipart
    @POST("/api/v2/questions/report/upload-image")
    suspend fun uploadReportImage(@Part file: MultipartBody.Part?): UploadImageResponse?

    @POST("/api/v2/questions/report")
    suspend fun reportQuestion(
        @Query("type") type: String,
        @Query("lang") langCode: String,
        @Query("qid") qId: String,
        @Query("value") value: String?,
        @Query("testId") testId: String,
        @Query("moduleId") moduleId: String,
        @Query("moduleType") moduleType: String,
        @Query("isInDarkMode") isDarkMode: Boolean,
        @Query("deviceName") deviceName: String,
        @Query("ssUrl") ssUrl: String?,
        @Query("testInterfaceVersion") testInterfaceVersion: Int
    ): PostResponseBody

    @GET("/api/v1/saved-question/test/{testId}")
    suspend fun getSavedQuestionsForTest(
        @Path("testId") testId: String,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("lessonId") lessonId: String?,
        @Query("attemptNo") attemptNo: Int
    ): SavedQuestionsListResponse?

    @GET("/api/v2/tests/{testId}/state")
    suspend fun getTestState(
        @Path("testId") testId: String,
        @Query("asmInfo") scheduleData: Boolean,
        @Query("lessonId") lessonId: String?,
        @Query("parentId") parentId: String?,
        @Query("parentType") parentType: String?,
        @Query("beforeServe") beforeServe: Boolean = false,
        @Query("attemptNo") attemptNo: Int,
        @Query("reattemptTest") reattemptTest: Boolean = false
    ): TestState?

    @GET("api/v1/tests/{testId}/instructions")
    suspend fun getTestInstructions(
        @Path("testId") testId: String,
        @Query("__projection") projection: String,
        @Query("attemptNo") attemptNo: Int
    ): TestInstructionsResponse

}
