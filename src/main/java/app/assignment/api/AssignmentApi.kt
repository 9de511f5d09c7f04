/*
 * Retrofit interface for assignment-related HTTP calls: it fetches a class entity, a class
 * dashboard and an assignment summary, asks for upload links, sends a multipart file and posts a
 * submission. Each method is a suspend function, so it must be called from a coroutine.
 */
package app.assignment.api

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.selvoLia.SelvoLiaDashboardResponse
import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentFileRequestBody
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.data.model.submitModel.SubmitFileModel
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummary
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface AssignmentApi {

    /**
     * The leading slash makes this path resolve from the host root and drop any path in the base
     * URL, unlike the relative dashboard path below.
     */
    @GET("/api/v1/class/{classId}/entity/{assignmentId}")
    suspend fun getCourseModule(
        @Path("classId") classId: String,
        @Path("assignmentId") assignmentId: String
    ): CourseModuleResponse

    @GET("api/v1/classes/{productId}/dashboard")
    suspend fun getSelvoLiaDashboard(
        @Path("productId") productId: String,
        @Query("supportsLesson") supportsLesson: Boolean = true
    ): SelvoLiaDashboardResponse

    @Multipart
    @POST
    suspend fun uploadFile(
        @Url url: String,
        @Part file: MultipartBody.Part
    ): Response<Any>

    /**
     * A null parentId is left out of the query string, and parentType is sent as "class" unless
     * the caller overrides it.
     */
    @GET("/api/v1/assignment/{assignmentId}/summary")
    suspend fun getAssignmentSummary(
        @Path("assignmentId") assignmentId: String? = null,
        @Query("parentId") parentId: String? = null,
        @Query("parentType") parentType: String = "class"
    ): AssignmentSummary

    /**
     * The converter serializes the request body as JSON, and the query defaults work as in the
     * summary call.
     */
    @POST("/api/v1/assignment/{assignmentId}/submission")
    suspend fun postFileToTbServer(
        @Path("assignmentId") assignmentId: String? = null,
        @Body assignmentFileRequestBody: AssignmentFileRequestBody,
        @Query("parentId") parentId: String? = null,
        @Query("parentType") parentType: String = "class"
    ): SubmitFileModel

    @POST("/api/v1/assignment/{assignmentId}/upload")
    suspend fun getUploadAssignmentLinks(
        @Path("assignmentId") assignmentId: String,
        @Query("parentId") parentId: String? = null,
        @Query("parentType") parentType: String = "class"
    ): UploadFile

}
