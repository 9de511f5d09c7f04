/*
 * Declares Retrofit endpoints for the AI analytics feature: subject and chapter strength, AI
 * targets, the pre-purchase screen content, and AI practice lists and statuses. Every method is a
 * suspend function that returns the parsed BaseResponse wrapper directly, so a failed call
 * surfaces as an exception thrown in the calling coroutine. Paths start with a slash, so they
 * resolve from the host root rather than under any path in the base URL.
 */
package app.api2

import com.dornerio.tbapp.models.preparationAnalysis.AIAnalyticsPrePurchaseScreenResponseData
import com.dornerio.tbapp.models.preparationAnalysis.AIPracticeIDList
import com.dornerio.tbapp.models.preparationAnalysis.AIPracticeStatusResponse
import com.dornerio.tbapp.models.preparationAnalysis.AITargetsList
import com.dornerio.tbapp.models.preparationAnalysis.ChaptersStrengthData
import com.dornerio.tbapp.models.preparationAnalysis.SubjectsStrengthData
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AIAnalyticsApi {

    /**
     * targetId is nullable, and Retrofit leaves a null query value out of the URL.
     */
    @GET("/api/v1/students/subjects-strength")
    suspend fun getSubjectStrength(
        @Query("targetId") targetId: String?,
        @Query("subjectId") subjectId: String = ""
    ): BaseResponse<SubjectsStrengthData>

    @GET("/api/v1/students/ai-targets")
    suspend fun getAITargets(): BaseResponse<AITargetsList>

    @GET("/api/v1/students/chapters-strength")
    suspend fun getChaptersStrength(
        @Query("targetId") targetId: String?,
        @Query("subjectId") subjectId: String
    ): BaseResponse<ChaptersStrengthData>

    /**
     * type defaults to the pre-purchase screen key, so a plain call asks the common-data endpoint
     * for that screen's content.
     */
    @GET("/api/v1/common/data")
    suspend fun getWAIBenefitsPageData(
        @Query("type") type: String = "aiAnalyticsPrePurchaseScreen"
    ): BaseResponse<AIAnalyticsPrePurchaseScreenResponseData>

    @GET("/api/v1/ai-practices")
    suspend fun getAIPractices(
        @Query("targetId") targetId: String,
        @Query("subjectId") subjectId: String,
        @Query("chapterId") chapterId: String
    ): BaseResponse<AIPracticeIDList>

    @GET("/api/v1/ai-practices/status")
    suspend fun getAIPracticeStatus(
        @Query("status") status: String,
        @Query("chapterIds") chapterIds: String,
        @Query("targetId") targetId: String?,
        @Query("subjectId") subjectId: String,
    ): BaseResponse<AIPracticeStatusResponse>
}
