/*
 * Describes Retrofit suspend calls that load goal page content: paged student reviews, test
 * series, study groups, courses and master classes filtered by tags, and subjects. Most calls
 * narrow the returned fields through the __projection query. Kotlin evaluates default argument
 * expressions on every call, so a default such as the student filter is read again each time,
 * before Retrofit builds the URL.
 */
package app.api2

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudyGroup.GetGoalStudyGroupResponse
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries.GetSelbeBexResponse
import com.dornerio.tbapp.models.tb_super.reviews.GoalReviews
import blog.BlogTitleCache

interface GalveVanApi2 {
    @GET("/api/v1/goals/{goalId}/student-reviews")
    suspend fun getGoalReviews(
        @Path("goalId") goalId: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): BaseResponse<GoalReviews>

    /**
     * Uses the same test-series endpoint as FacultyApi.getSelbeBex, but resolves it from the host
     * root and converts the reply into a different response type.
     */
    @GET("/api/v2/test-series")
    suspend fun getSelbeBexSummary(
        @Query("goalIds") goalIds: String,
        @Query("__projection") projection: String
    ): GetSelbeBexResponse

    @GET("/api/v2.1/study-tab/groups")
    suspend fun getGoalStudyGroups(
        @Query("goalIds") goalIds: String,
        @Query("__projection") projection: String
    ): GetGoalStudyGroupResponse

    /**
     * skip and limit are sent as strings, so limit defaults to "3". An empty courseLanguages is
     * still sent, as an empty parameter.
     */
    @GET("api/v2.1/classes")
    suspend fun getCoursesByTags(
        @Query("customTagIds") customTagIds: String,
        @Query("goalIds") goalIds: String,
        @Query("skip") skip: String,
        @Query("__projection") projection: String,
        @Query("limit") limit: String = "3",
        @Query("courseLanguages") courseLanguages: String = ""
    ): CoursesResponse

    /**
     * The student filter default comes from BlogTitleCache at call time. Because it comes first,
     * goalIds must be passed by name when the filter is left at its default.
     */
    @GET("/api/v2/study-tab/subjects")
    suspend fun getSubjects(
        @Query("isStudentFilter") isStudentFilter: Boolean = BlogTitleCache.APPLY_STUDENTS_FILTER_IN_API,
        @Query("goalIds") goalIds: String,
        @Query("__projection") projection: String = ""
    ): BaseResponse<SubjectsResponse>

    /**
     * purchaseType defaults to "paid". An empty projection is sent as an empty __projection value
     * rather than left out.
     */
    @GET("/api/v1/mclass-series/ongoing")
    suspend fun getMasterClassesForGoal(
        @Query("goalIds") goalIds: String,
        @Query("customTagIds") customTagIds: String,
        @Query("__projection") projection: String = "",
        @Query("purchaseType") purchaseType: String = "paid"
    ): OngoingSeriesModel

}
