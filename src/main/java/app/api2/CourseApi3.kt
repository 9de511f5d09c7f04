/*
 * Declares Retrofit endpoints for products, scholarships, goals, common data and leads. Retrofit
 * generates the implementation, and each suspend method makes one HTTP request and converts the
 * response body into its declared return type. Three methods read the same product path with
 * different projections and return types. Two read the common-data path and differ only in their
 * default type value.
 */
package app.api2

import app.queries.PurchaseStatusQueries
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.product.ProductFlagDetails
import com.dornerio.tbapp.models.velviRa.FeatureImages
import com.dornerio.tbapp.models.velviRa.SelectionProof
import com.dornerio.tbapp.models.scholarshipTest.courseReward.SelectReward
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseApi3 {
    /**
     * With the defaults left in place, this sends facultyVideos=false, isSkillCourse=false and an
     * empty projection. getCourseBasic reads the same path but makes every query argument
     * explicit.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourse(
        @Path("courseId") productId: String,
        @Query("facultyVideos") isFacultyVideoProjectionEnabled: Boolean = false,
        @Query("__projection") projection: String = "",
        @Query("isSkillCourse") isSkillCourse: Boolean = false
    ): CourseResponse

    @GET("api/v1/products/{courseId}/scholarship")
    suspend fun getCourseScholarship(
        @Path("courseId") courseId: String
    ): SelectReward

    /**
     * This uses the same product path as getCourse, but its default projection comes from
     * PurchaseStatusQueries.schema and the body is read as a BaseResponse wrapping
     * ProductFlagDetails.
     */
    @GET("api/v2_1/products/{productId}")
    suspend fun getProductFlags(
        @Path("productId") productId: String,
        @Query("__projection") projection: String = PurchaseStatusQueries.schema
    ): BaseResponse<ProductFlagDetails>

    @GET("api/v1/common/data")
    suspend fun getFeatures(
        @Query("type") type: String = "selectFeatureImages"
    ): BaseResponse<FeatureImages>

    /**
     * projection is nullable, and Retrofit drops a null query value from the URL, so passing null
     * sends no __projection parameter.
     */
    @GET("api/v1/goals/{goalId}")
    suspend fun getGoal(
        @Path("goalId") goalId: String,
        @Query("__projection") projection: String?
    ): GoalResponse
    
    @GET("api/v1/common/data")
    suspend fun getSelectionCount(
        @Query("type") type: String = "studentSelections"
    ): BaseResponse<SelectionProof>
    
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseBasic(
        @Path("courseId") courseId: String,
        @Query("facultyVideos") facultyVideos: Boolean,
        @Query("__projection") projection: String
    ): CourseResponse
    
    @POST("api/v1/leads")
    suspend fun postLeadForGoal(
        @Body leadBody: PostLeadBody
    ): Enroll
}
