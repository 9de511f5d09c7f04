/*
 * Declares the Retrofit suspend endpoints behind test series screens: lists and popular series,
 * per-series sections, suggested and attempted tests, leaderboards, enrollment, branch and
 * exam-stage selection, and target categories. Each method suspends until its response is
 * converted, and a non-2xx status surfaces as an exception in the caller's coroutine. Paths with a
 * leading slash resolve from the host root, while the rest resolve against the base URL's path.
 * The two forms reach the same place only when the base URL has no path. Methods returning Unit
 * discard the response body.
 */
package app.api2

import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.TestSeriesSectionTestsResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.welnoLorResponse.WelnoLorResponse
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.testSumissionResponse.SubmittedTestsResponse
import com.dornerio.tbapp.models.dashboard.qab.QABResponse
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup
import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.QuaveTo
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.norveRa.NorveRaMapResponse
import com.dornerio.tbapp.models.testSeries.enrolledTest.EnrolledTestsResponse
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.popularTests.TestSeriesListResponse
import com.dornerio.tbapp.models.testSeries.testState.TestStateResponse
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.SectionDataItemForSuperSectionList
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesEnrollResponse
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.UnenrollTestSeriesResponse
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.SelectedExamStageBodyModel
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse.PreviouslySubmittedTestsResponse
import com.dornerio.tbapp.models.tests.leaderboard.testSeries.GetTestSeriesLeaderBoardData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TestSeriesApi {
    @GET("/api/v1/test-series/{id}")
    suspend fun getTestSeriesById(
        @Path("id") testSeriesId: String,
        @Query("__projection") projection: String
    ): TestSeriesResponse

    @GET("api/v1/test-series/{testSeriesId}/tests/submissions")
    suspend fun getSubmittedTests(
        @Path("testSeriesId") testSeriesId : String,
        @Query("__projection") projection : String,
        @Query("testIds") testIds : String,
        @Query("branchId") branchId: String
    ) : SubmittedTestsResponse

    /**
     * Omitted arguments send stageName=none, skip=0 and limit=100; skip is a Long here while limit
     * is an Int.
     */
    @GET("/api/v2/test-series/{tsId}/leaderboard")
    suspend fun getLeaderBoardDataByStageName(
        @Path("tsId") tsId: String,
        @Query("stageName") stageName: String = "none",
        @Query("skip") skip: Long = 0,
        @Query("limit") limit: Int = 100
    ): GetTestSeriesLeaderBoardData

    /**
     * Every parameter is required and typed as String, including skip and limit, so callers pass
     * them already formatted, for example skip "0" and limit "20".
     */
    @GET("/api/v1/test-series/{testSeriesId}/tests/details")
    suspend fun getTestSeriesSectionTests(
        @Path("testSeriesId") testSeriesId: String,
        @Query("sectionId") sectionId: String,
        @Query("subSectionId") subSectionId: String,
        @Query("testType") testType: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("__projection") projection: String,
        @Query("branchId") branchId: String,
    ): TestSeriesSectionTestsResponse

    /**
     * getSuggestedFullTests shares this parameter list and the WelnoLorResponse model but uses the
     * suggested-full-test path.
     */
    @GET("/api/v1/test-series/{testSeriesId}/suggested-tests")
    suspend fun getWelnoLorBySeries(
        @Path("testSeriesId") testSeriesId : String,
        @Query("sectionId") sectionId: String,
        @Query("examStage") examStage: String,
        @Query("__projection") projection: String,
        @Query("branchId") branchId: String,
    ): WelnoLorResponse

    /**
     * Unlike the section test listing, this takes a limit but no skip.
     */
    @GET("/api/v1/test-series/{testSeriesId}/attempted-tests")
    suspend fun getPreviouslySubmittedTests(
        @Path("testSeriesId") testSeriesId : String,
        @Query("sectionId") sectionId: String,
        @Query("limit") limit: String,
        @Query("__projection") projection: String,
        @Query("branchId") branchId: String,
    ): PreviouslySubmittedTestsResponse


    @GET("/api/v1/test-series/{testSeriesId}/suggested-full-test")
    suspend fun getSuggestedFullTests(
        @Path("testSeriesId") testSeriesId : String,
        @Query("sectionId") sectionId: String,
        @Query("examStage") examStage: String,
        @Query("__projection") projection: String,
        @Query("branchId") branchId: String,
    ): WelnoLorResponse

    @GET("/api/v1/test-series/popular")
    suspend fun getPopularTestSeries(
        @Query("__projection") projection: String,
        @Query("categoryIds") categoryIds: String,
        @Query("skip") skip: String,
        @Query("limit") limit: String,
        @Query("courseType") courseType : String
    ) : TestSeriesListResponse

    @GET("/api/v1/test-series/categories")
    suspend fun getTestSeriesCategories(
        @Query("__projection") projection: String
    ) : TestCategoryResponse

    /**
     * Counterpart of getWelnoLorBySeries that is not tied to one series; it is keyed by goalIds
     * and returns the same model.
     */
    @GET("/api/v1/test-series/suggested-tests")
    suspend fun getWelnoLor(
        @Query("goalIds") goalIds: String,
        @Query("__projection") projection: String
    ) : WelnoLorResponse

    /**
     * Relative path under api/v1/goals, resolved against the base URL's path rather than the host
     * root.
     */
    @GET("api/v1/goals/pitch-mapping")
    suspend fun getPitchMapping (
        @Query("targetIds") targetIds: String,
        @Query("__projection") projection: String
    ) : NorveRaMapResponse

    @GET("api/v2/test-series/un-enrolled")
    suspend fun getQuaveTo() : QuaveTo

    /**
     * Only projection must be given. The defaults send limit=10 and empty values for categoryIds,
     * goalIds, skip and stateId.
     */
    @GET("/api/v1/test-series/me")
    suspend fun getAsyncEnrolledTests(
        @Query("__projection") projection: String,
        @Query("categoryIds") categoryIds: String = "",
        @Query("goalIds") goalIds: String = "",
        @Query("skip") skip: String = "",
        @Query("limit") limit: String = "10",
        @Query("stateId") stateId: String = ""
    ) : EnrolledTestsResponse

    /**
     * Same path as TestsApi.getTestState, but without beforeServe and parsed into
     * TestStateResponse.
     */
    @GET("/api/v2/tests/{testID}/state")
    suspend fun getTestStatus(
        @Path("testID") testId: String
    )
    : TestStateResponse

    @POST("/api/v2/test-series/{id}/enroll")
    suspend fun enrollTestSeries(
        @Path("id") testSeriesId: String
    ) : TestSeriesEnrollResponse


    /**
     * Relative path, unlike enrollTestSeries, and parsed into UnenrollTestSeriesResponse.
     */
    @POST("api/v2/test-series/{testSeriesId}/unenroll")
    suspend fun postUnenrollTestSeries(
        @Path("testSeriesId") testSeriesId: String
    ) : UnenrollTestSeriesResponse

    /**
     * The chosen stage travels as the converted request body; nothing is read from the response.
     */
    @POST("/api/v1/test-series/{tsid}/selected-stage")
    suspend fun postSelectedExamStage(
        @Path("tsid") tsid: String,
        @Body body: SelectedExamStageBodyModel
    )

    /**
     * Wrapped in BaseResponse, like getStateGroup and getSuperSectionSections.
     */
    @GET("/api/v1/qab")
    suspend fun getQab(
        @Query("type") type: String
    ) : BaseResponse<QABResponse>

    /**
     * Callers that omit page send page=tests.
     */
    @GET("/api/v1/student/target-states")
    suspend fun getStateGroup(
        @Query("page") page : String = "tests"
    ) : BaseResponse<StateSupergroup>

    /** The sections grouped under one super section of a test series. */
    @GET("/api/v1/test-series/{testSeriesId}/super-sections/{superSectionId}/sections")
    suspend fun getSuperSectionSections(
        @Path("testSeriesId") testSeriesId: String,
        @Path("superSectionId") superSectionId: String,
        @Query("branchId") branchId: String
    ): BaseResponse<List<SectionDataItemForSuperSectionList>>

    /**
     * stateId is a path segment here, whereas getTestSeriesList sends it as a query value.
     */
    @GET("api/v1/target-categories/target_testSeries/{stateId}")
    suspend fun getTargetTestSeries(@Path("stateId") stateId: String): TargetSuperGroup

    @GET("/api/v1/target-categories/count")
    suspend fun getTargetCategoriesCount(): TargetCategoriesCount

    /**
     * The branch id goes in the query string of this POST rather than in a body, and the response
     * body is discarded.
     */
    @POST("/api/v1/test-series/{tsid}/select-branch")
    suspend fun selectBranch(
        @Path("tsid") tsid: String,
        @Query("branchId") branchId: String
    )

    @GET("api/v1/test-series")
    suspend fun getTestSeriesList(
        @Query("categoryId") categoryId : String,
        @Query("stateId") stateId : String,
        @Query("__projection") projection : String,
    ) : TestSeriesListResponse

    /**
     * Only a projection is sent; this call has no skip or limit parameters.
     */
    @GET("api/v1/test-series/latest")
    suspend fun getLatestTestSeries(
        @Query("__projection") projection: String,
    ) : LatestTestSeriesResponse
}
