/*
 * Lists Retrofit suspend endpoints for single tests: resume state, outlier status, mini analysis,
 * recommendations, state and targets, plus scholarship promos, rewards and merit list. Each call
 * suspends and returns the parsed model, or throws on a non-2xx status.
 */
package app.api2

import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse
import com.dornerio.tbapp.models.scholarshipTest.rewards.LeaderBoardData
import com.dornerio.tbapp.models.scholarshipTest.rewards.OutlierResponse
import com.dornerio.tbapp.models.scholarshipTest.rewards.ScholarshipRewards
import com.dornerio.tbapp.models.tests.ReattemptResumeStateResponse
import com.dornerio.tbapp.models.tests.asm.TestQuestions
import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse
import com.dornerio.tbapp.models.tests.recommend.RecommendResponse
import com.dornerio.tbapp.models.tests.state.TestState
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface TestsApi {

    @GET("api/v1/tests/{tid}/isOutlier")
    suspend fun getOutlierStatus(
        @Path("tid") tid : String,
    ): OutlierResponse

    /**
     * attemptNo is converted to text in the path, so 2 yields /attempt/2/resume-state.
     */
    @GET("/api/v1/tests/{tid}/attempt/{attemptNo}/resume-state")
    suspend fun getResumeState(
        @Path("tid") tid: String,
        @Path("attemptNo") attemptNo: Int
    ): ReattemptResumeStateResponse

    @GET("/api/v1/scholarship/{scholarshipId}/promo")
    suspend fun getScholarshipPromo(@Path("scholarshipId") scholarshipId: String): PopularCoursesResponse

    /**
     * Both fullAnalysis and attemptNo are required and are sent as text query values, for example
     * fullAnalysis=false&attemptNo=1.
     */
    @GET("api/v2/tests/{testId}/mini-analysis")
    suspend fun getDraroTo(
        @Path("testId") testId: String,
        @Query("fullAnalysis") fullAnalysis: Boolean,
        @Query("attemptNo") attemptNo: Int
    ): DraroToResponse

    /**
     * Callers that omit beforeServe send beforeServe=true.
     */
    @GET("/api/v2/tests/{testId}/state")
    suspend fun getTestState(@Path("testId") testId: String,
                             @Query("beforeServe") beforeServe: Boolean = true
    ): TestState

    @GET("/api/v1/tests/{testId}/recommend")
    suspend fun getRecommendedTests(
        @Path("testId") testId: String,
        @Query("__projection") projection: String
    ): RecommendResponse

    /**
     * The defaults send skip=0 and limit=5; isScholarship has no default and must be chosen per
     * call.
     */
    @GET("api/v2/tests/{testId}/meritlist")
    suspend fun getScholarshipLeaderBoard(
        @Path("testId") testId: String,
        @Query("isScholarship") isScholarship: Boolean,
        @Query("skip") skip: Long = 0,
        @Query("limit") limit: Int = 5
    ): LeaderBoardData

    @GET("api/v1/scholarship/rewards")
    suspend fun getScholarshipRewards(
        @Query("eid") eid: String
    ): ScholarshipRewards

    /**
     * The default projection is a JSON text naming target, and Retrofit percent-encodes its
     * braces, quotes and spaces in the URL.
     */
    @GET("/api/v2.2/tests/{testId}")
    suspend fun getTargetsForTest(
        @Path("testId") testId: String,
        @Query("__projection") projection: String = "{\"target\" : 1}"
    ): TestQuestions

}
