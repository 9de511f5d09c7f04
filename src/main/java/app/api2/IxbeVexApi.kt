/*
 * Declares Retrofit endpoints for demo entities, notes, module and lesson status updates, and the
 * livestream token. A path that starts with a slash is resolved from the host root. The other
 * paths are appended to the base URL's path, so the two notes paths here can land under different
 * prefixes if the base URL carries a path.
 */
package app.api2

import com.dornerio.tbapp.models.PdfViewerScreenDurationResponseBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.ixbeVex.model.IxbeVexEntities
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.models.ixbeVex.videoModule.TokenObject
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface IxbeVexApi {
    @GET("api/v2_1/demoentities/{entityId}")
    fun getDemoEntity(
        @Path("entityId") entityId: String,
        @Query("classId") classId: String,
    ): Single<IxbeVexEntities>

    /**
     * Same URL as updateModuleStatus, but here status and moduleId go in a form-encoded body
     * rather than the query string, and the result comes back as a Single.
     */
    @FormUrlEncoded
    @POST("api/v2/class/{productId}/student/{studentId}")
    fun postModuleStatusForm(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String,
        @Field("status") status: String,
        @Field("moduleId") moduleId: String,
    ): Single<ModuleUpdate>

    /**
     * Same notes URL as getNoteDetails, but every query value here is required and the
     * CourseModuleResponse comes back without the BaseResponse wrapper.
     */
    @GET("/api/v2.2/notes/{notesId}")
    suspend fun getNotes(
        @Path("notesId") notesId: String,
        @Query("lessonId") lessonId: String,
        @Query("parentType") parentType: String,
        @Query("parentId") parentId: String,
    ): CourseModuleResponse

    @POST("api/v1/notes/sync")
    suspend fun syncNotes(@Body data: PdfViewerScreenDurationResponseBody): PostResponseBody

    /*
     * moduleId is the id of the module whose status changes
     * */
    @POST("api/v2/class/{productId}/student/{studentId}")
    suspend fun updateModuleStatus(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String,
        @Query("status") status: String,
        @Query("moduleId") moduleId: String,
    ): ModuleUpdate

    /**
     * Every field goes in a form-encoded body, and getLessonProgress in SelvoLiaApi2 reads the
     * same lesson summary path with GET.
     */
    @FormUrlEncoded
    @POST("/api/v1/lesson/{lessonId}/summary/me")
    suspend fun updateLessonSummary(
        @Path("lessonId") lessonId: String,
        @Field("status") status: String,
        @Field("moduleId") moduleId: String,
        @Field("parentType") parentType: String,
        @Field("parentId") parentId: String,
    ): ModuleUpdate

    /**
     * The Kotlin parameter classId fills the notesId segment. Retrofit leaves out any query
     * parameter passed as null, so callers can skip lessonId, parentType, parentId, customLanguage
     * or the projection.
     */
    @GET("/api/v2.2/notes/{notesId}")
    suspend fun getNoteDetails(
        @Path("notesId") classId: String,
        @Query("lessonId") lessonId: String?,
        @Query("parentType") parentType: String?,
        @Query("parentId") parentId: String?,
        @Query("customLanguage") customLanguage: String?,
        @Query("__projection") projection: String?
    ): BaseResponse<CourseModuleDetailsData>

    /**
     * productId is sent as the parentId query value.
     */
    @POST("api/v1/notes/{notesId}/read")
    suspend fun markNoteRead(
        @Path("notesId") notesId: String,
        @Query("parentId") productId: String,
        @Query("parentType") parentType: String
    ): PostResponseBody
    @GET("api/v2/entities/livestream-token")
    suspend fun getLivestreamToken():TokenObject
}
