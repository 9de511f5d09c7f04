/*
 * Declares the Retrofit endpoints that the onboarding flow calls to load popular courses, target
 * super groups, state groups and their targets, and category counts and search results, and to
 * submit a new exam request. Every method is a suspend function, so callers run it in a coroutine
 * and get the parsed body back, or an exception if the call fails.
 */
package app.onboarding2

import com.dornerio.tbapp.models.onboarding.PopularCourses
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.models.onboarding.models.TargetCategoriesCount
import com.dornerio.tbapp.models.onboarding.models.TargetSuperGroup
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.onboarding.versionC.globalsearch.models.SearchResult
import com.dornerio.tbapp.onboarding.versionC.models.OnboardingExamCategoryResponse
import com.dornerio.tbapp.onboarding.versionC.requestexam.models.RequestNewExamResponse

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OnboardingApi {
    /**
     * When projection is null, Retrofit leaves out the __projection parameter; the Boolean flags
     * are sent as true or false.
     */
    @GET("/api/v2/target/popular")
    suspend fun getPopularCourses(@Query("__projection") projection: String?, @Query("onlyPrivate") onlyPrivate: Boolean, @Query("onlyGovt") onlyGovt: Boolean, @Query("limit") limit: String): PopularCourses

    /**
     * Retrofit rejects a null value for a path parameter, so a null tsgId makes the call fail
     * before any request is sent.
     */
    @GET("/api/v1/student/target-categories/target_supergroup/{tsgId}/targets/other")
    suspend fun getSupergroupOtherTargets(@Path("tsgId") tsgId: String?): PopularCourses

    @GET("/api/v1/student/target-categories/target_supergroup/{tgId}/targets")
    suspend fun getSupergroupTargets(@Path("tgId") tgId: String): PopularCourses

    @GET("/api/v1/target-categories/target_supergroup/{tsgId}")
    suspend fun getTargetSupergroup(@Path("tsgId") tsgId: String): TargetSuperGroup

    /**
     * Returns the same TargetSuperGroup shape as getTargetSupergroup, but from the target_state
     * path.
     */
    @GET("/api/v1/target-categories/target_state/{tsgId}")
    suspend fun getTargetState(@Path("tsgId") tsgId: String): TargetSuperGroup

    @GET("/api/v1/target-categories/count")
    suspend fun getTargetCategoriesCount(): TargetCategoriesCount

    /**
     * With no leading slash, this path is resolved against the base URL's own path, while the
     * others start at the host root.
     */
    @POST("api/v2/target/request")
    suspend fun requestNewExam(@Query("title") title: String): RequestNewExamResponse

    @GET("/api/v1/tsg")
    suspend fun getExamCategories(@Query("__projection") projection: String, @Query("onlyPrivate") onlyPrivate: Boolean, @Query("onlyGovt") onlyGovt: Boolean): OnboardingExamCategoryResponse

    /**
     * The only endpoint here whose body is wrapped in BaseResponse.
     */
    @GET("/api/v1/student/target-states")
    suspend fun getStateSupergroups(): BaseResponse<StateSupergroup>

    @GET("/api/v1/student/target-categories/target_state/{tsgId}/targets/other")
    suspend fun getStateOtherTargets(@Path("tsgId") tsgId: String): PopularCourses

    @GET("/api/v1/search/individual")
    suspend fun searchIndividual(
        @Query("term") term: String,
        @Query("searchObj") searchObj: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String,
        @Query("onlyPrivate") onlyPrivate: Boolean,
        @Query("onlyGovt") onlyGovt: Boolean

    ): SearchResult

    @GET("/api/v1/student/target-categories/target_state/{tgId}/targets")
    suspend fun getStateTargets(@Path("tgId") tgId: String): PopularCourses

    @GET("/api/v1/student/target-group/{tgId}/targets")
    suspend fun getGroupTargets(@Path("tgId") tgId: String): PopularCourses
}
