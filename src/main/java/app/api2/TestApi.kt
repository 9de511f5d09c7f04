/*
 * Declares Retrofit suspend GET endpoints for a test: saved questions, resume state,
 * recommendations, leaderboards, analyses, feedback, results, page info and test state. Many calls
 * carry attemptNo, and several also send parentId, parentType and lessonId. The methods share no
 * state, each call stands alone, and each must run in a coroutine.
 */
package app.api2

import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.menu.PageInfoResponseData
import com.dornerio.tbapp.models.tests.ReattemptResumeStateResponse
import com.dornerio.tbapp.models.tests.analysis2.analysis.GetTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.PersonalitySkillsResponse
import com.dornerio.tbapp.models.tests.analysis2.personalitySkillsItem.ProficiencyResponse
import com.dornerio.tbapp.models.tests.leaderboard.GetLeaderBoardData
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.QuestionsResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.percentileSection.PercentileSectionResponse
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionsListResponse
import com.dornerio.tbapp.models.tests.state.TestState
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TestApi {

    @GET("/api/v1/saved-question/test/{testId}")
    suspend fun getSavedQuestions(
        @Path("testId") testId: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String,
        @Query("attemptNo") attemptNo: Int
    ): SavedQuestionsListResponse

    /**
     * The path placeholder is tid while the Kotlin parameter is testId. Retrofit matches on the
     * annotation value, so renaming the parameter does no harm, but the annotation must keep
     * matching the {tid} placeholder.
     */
    @GET("/api/v1/tests/{tid}/attempt/{attemptNo}/resume-state")
    suspend fun getReattemptResumeState(
        @Path("tid") testId: String,
        @Path("attemptNo") attemptNo: Int
    ): ReattemptResumeStateResponse

    @GET("/api/v2/tests/{testId}/recommend")
    suspend fun getRecommendations(
        @Path("testId") testId: String,
        @Query("__projection") projection: String
    ): RecommendResponse

    /**
     * Without overrides this sends skip=0 and limit=30. attemptNo has no default and comes after
     * the defaulted parameters, so a caller that leaves out the defaults must pass attemptNo by
     * name.
     */
    @GET("/api/v2/tests/{testId}/section/{sectionId}/meritlist")
    suspend fun getLeaderBoardDataBySectionId(
        @Path("testId") testID: String,
        @Path("sectionId") sectionId: String,
        @Query("skip") skip: Long = 0,
        @Query("limit") limit: Int = 30,
        @Query("attemptNo") attemptNo: Int
    ): GetLeaderBoardData

    @GET("/api/v2/tests/{testId}/analysis")
    suspend fun getTestAnalysis(
        @Path("testId") testId: String,
        @Query("__projection") projection: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String,
        @Query("attemptNo") attemptNo: Int
    ): GetTestAnalysisData

    @GET("/api/v1/tests/{testId}/section/personality/analysis")
    suspend fun getPersonalitySkills(
        @Path("testId") testId: String,
        @Query("attemptNo") attemptNo: Int
    ): PersonalitySkillsResponse

    @GET("/api/v2_1/tests/{testId}/section/gspt/analysis")
    suspend fun getProficiency(
        @Path("testId") testId: String,
        @Query("attemptNo") attemptNo: Int
    ): ProficiencyResponse

    /**
     * This call has eight query parameters and no path values; none has a default, so every
     * request carries all of them.
     */
    @GET("api/v2/feedbacks")
    suspend fun getFeedbacks(
        @Query("docId") docId: String,
        @Query("collection") collection: String,
        @Query("type") type: String,
        @Query("innerType") innerType: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String,
        @Query("attemptNo") attemptNo: Int
    ): Feedbacks

    /**
     * The Kotlin parameter tid fills the {testId} placeholder through its annotation value.
     */
    @GET("/api/v1/tests/{testId}/sectional-test-result")
    suspend fun getSectionalTestResult(
        @Path("testId") tid: String,
        @Query("attemptNo") attemptNo: Int
    ): PercentileSectionResponse

    /**
     * This has the same paging defaults as getLeaderBoardDataBySectionId, but covers the whole
     * test rather than one section.
     */
    @GET("/api/v2/tests/{testId}/meritlist")
    suspend fun getLeaderBoardData(
        @Path("testId") testID: String,
        @Query("skip") skip: Long = 0,
        @Query("limit") limit: Int = 30,
        @Query("attemptNo") attemptNo: Int
    ): GetLeaderBoardData

    @GET("api/v1/tests/{testId}/student-test-result")
    suspend fun getStudentTestResult(
        @Path("testId") testId: String,
        @Query("filter") filter: String,
        @Query("__projection") projection: String,
        @Query("testLang") testLang: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("lessonId") lessonId: String,
        @Query("attemptNo") attemptNo: Int
    ): QuestionsResponse

    /**
     * All three parameters have defaults, so a bare call still sends pageType=goal along with
     * pageId and tab.
     */
    @GET("api/v1/page-info")
    suspend fun getPageInfo(
        @Query("pageId") pageId: String = "",
        @Query("pageType") pageType: String = "goal",
        @Query("tab") tab: String = ""
    ): BaseResponse<PageInfoResponseData>

    /**
     * With the defaults the request sends beforeServe=true and reattemptTest=false; to send
     * reattemptTest=true the caller must pass it explicitly.
     */
    @GET("/api/v2/tests/{testId}/state")
    suspend fun getTestState(
        @Path("testId") testId: String,
        @Query("beforeServe") beforeServe: Boolean = true,
        @Query("reattemptTest") reattemptTest: Boolean = false
    ): TestState
}
