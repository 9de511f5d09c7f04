/*
 * Declares Retrofit GET endpoints keyed by an exam or target id for tests, courses, videos, test
 * series, articles, details and tab order. Every method is a suspend function, so it must run
 * inside a coroutine and throws on a non-2xx response. Paths that start with a slash resolve from
 * the host root, while the others resolve from the base URL's path. The two styles therefore reach
 * the same server paths only when the base URL has no path.
 */
package app.api2

import com.dornerio.tbapp.models.exam.ExamPopularQuizzesResponse
import com.dornerio.tbapp.models.exam.categories.CategoriesQuizzesResponse
import com.dornerio.tbapp.models.exam.enrolled.ExamEnrolledCoursesResponse
import com.dornerio.tbapp.models.exam.examDetailResponse.ExamDetailsResponse
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.LearnTabOrder
import com.dornerio.tbapp.models.exam.examScreen.PrepArticles
import com.dornerio.tbapp.models.exam.examScreen.RecommendedTestExamScreen
import com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse.ExamUnAttemptedCourseResponse
import com.dornerio.tbapp.models.exam.liveVideosReponse.LiveVideoResponse
import com.dornerio.tbapp.models.exam.popularVideosReponse.PopularVideosResponse
import com.dornerio.tbapp.models.exam.videoCategoryResponse.VideoCategoryResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ExamApi {

    @GET("api/v1/target/{targetId}/tests/un-attempted")
    suspend fun getUnattemptedQuizzes(
        @Path("targetId") targetId: String,
        @Query("type") type: String,
        @Query("limit") limit: Int,
        @Query("skip") skip: Int
    ):  ExamPopularQuizzesResponse

    @GET("/api/v1/target/{examId}/live-videos")
    suspend fun getLiveVideos(@Path("examId") examId: String): LiveVideoResponse

    @GET("/api/v1/target/{examId}/videos/categories")
    suspend fun getVideoCategories(@Path("examId") examId: String): VideoCategoryResponse

    @GET("/api/v1/target/{examId}/learn-order")
    suspend fun getLearnOrder(@Path("examId") examId: String): BaseResponse<LearnTabOrder>

    @GET("api/v1/target/{examId}/details")
    suspend fun getExamDetails(
        @Path("examId") examId: String
    ): ExamDetailsResponse

    /**
     * Kotlin fills in the default argument before Retrofit sees the call, so callers may leave out
     * projection here.
     */
    @GET("api/v1/target/{examId}/tests/recommended")
    suspend fun getRecommendedTest(
        @Path("examId") examId: String,
        @Query("__projection") projection : String = ""
    ): BaseResponse<RecommendedTestExamScreen>

    /**
     * The static type=NonLive query is written into the URL itself, so every call sends it and
     * callers cannot change it.
     */
    @GET("/api/v1/target/{examId}/videos?type=NonLive")
    suspend fun getPopularVideos(@Path("examId") examId: String): PopularVideosResponse

    /**
     * This returns the same PopularVideosResponse model as getPopularVideos and differs only in
     * the prep-strat path segment.
     */
    @GET("/api/v1/target/{examId}/videos/prep-strat?type=NonLive")
    suspend fun getPrepStrategyVideos(@Path("examId") examId: String): PopularVideosResponse

    @GET("api/v2/test-series")
    suspend fun getTestSeries(
        @Query("goalIds") goalIds: String,
        @Query("notEnrolled") notEnrolled: Boolean,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): BaseResponse<TestSeriesList>

    @GET("api/v1/target/{examId}/page")
    suspend fun getExamScreen(
        @Path("examId") examId: String,
        @Query("__projection") projection : String
    ): ExamScreenDetails

    /**
     * skip and limit are Long here, while getUnattemptedQuizzes and getTestSeries use Int; both
     * are sent as plain decimal text in the query string.
     */
    @GET("api/v1/target/{targetId}/tests")
    suspend fun getTargetTests(
        @Path("targetId") targetId: String,
        @Query("auth_code") authCode: String,
        @Query("categoryIds") categoryIds: String,
        @Query("type") type: String,
        @Query("skip") skip: Long,
        @Query("limit") limit: Long,
    ): CategoriesQuizzesResponse

    @GET("api/v1/target/{examId}/courses/attempted")
    suspend fun getAttemptedCourses(
        @Path("examId") examId: String,
        @Query("type") type: String,
        @Query("isPremium") isPremium: Boolean,
        @Query("__projection") projection: String
    ): ExamEnrolledCoursesResponse

    /**
     * isPremium defaults to false and projection also has a default, so a caller passing only
     * examId and type still sends isPremium=false.
     */
    @GET("api/v1/target/{examId}/courses/un-attempted")
    suspend fun getExamUnattemptedCoursesResponse(
        @Path("examId") examId: String,
        @Query("type") type: String,
        @Query("isPremium") isPremium: Boolean = false,
        @Query("__projection") projection : String = ""
    ): ExamUnAttemptedCourseResponse

    @GET("api/v1/target/{examId}/test-series")
    suspend fun getExamTestSeries(
        @Path("examId") examId: String
    ): BaseResponse<TestSeriesList>

    @GET("api/v2/target/{targetId}/articles")
    suspend fun getPrepArticles(
        @Path("targetId") targetId: String
    ): BaseResponse<PrepArticles>
}
