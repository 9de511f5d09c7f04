/*
 * Declares suspend Retrofit calls around a student's targets and courses. They cover
 * previous-year-paper target lists, adding, deleting and suggesting targets, class schedules,
 * callback requests, blocking other students, credit settings, module registration, and per-module
 * notes with image upload. Each request runs when awaited, and a non-2xx reply is thrown as an
 * exception. Paths written with a leading slash resolve from the host root and the others append
 * to the base URL's path, so both forms reach the same place only when the base URL has no path of
 * its own.
 */
package app.api2

import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.common.pyp.SuperGroupTargets_PyPResponse
import com.dornerio.tbapp.models.common.pyp.TargetSuperGroupResponse
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.velviRa.RequestCallbackStatusResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse.GetUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModuleNotesBody
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModulesResponse.PostUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportBody
import com.dornerio.tbapp.models.courseVideo.reportVideo.PostReportResponse.PostReportResponse
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.students.CreditData
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.students.blockedStudents.BlockedUsersResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.suggestedTargets.SuggestedTargetsResponse
import com.dornerio.tbapp.models.targetFamilyResponse.TargetFamilyDetailsResponse
import com.dornerio.tbapp.models.testbookSelect.RequestACallWithCourseId
import com.dornerio.tbapp.models.testbookSelect.RequestCallbackRequestModel
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.reqCall.req.RequestACallBody
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotes
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.DELETE
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Multipart
import retrofit2.http.Part

interface StudentTargetApi {

    @Multipart
    @POST("/api/v2/entity-report/upload-image")
    suspend fun uploadEntityReportImage(
        @Part file: MultipartBody.Part
    ): UploadImageResponse

    @POST("/api/v2/entity-report")
    suspend fun postEntityReport(
        @Body body: PostReportBody
    ): PostReportResponse

    /**
     * id is URL-encoded into the path segment, so a value containing a slash stays a single
     * segment.
     */
    @GET("/api/v1/previous-year-papers/{tsgid}/targets")
    suspend fun getPyPTargets(
        @Path("tsgid") id: String
    ): SuperGroupTargets_PyPResponse

    /**
     * Goal-based variant of getPyPTargets that pages with integer skip and limit.
     */
    @GET("/api/v1/previous-year-papers/goal/{gid}/targets")
    suspend fun getPyPTargetsByGoal(
        @Path("gid") id: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): SuperGroupTargets_PyPResponse

    /**
     * projection is nullable with no default, so callers pass null to leave it out of the query
     * entirely.
     */
    @GET("/api/v1/students/targets")
    suspend fun getStudentTargets(
        @Query("__projection")
        projection: String?,
        @Query("superGroupId")
        superGroupId: String
    ): StudentTargetsResponse

    @GET("/api/v1/students/suggested-targets")
    suspend fun getSuggestedTargets(
        @Query("targetSuperGroupIds")
        superGroupIds: String
    ): SuggestedTargetsResponse

    @GET("api/v1/classes/request-callback/{courseId}")
    suspend fun getRequestCallbackStatus(
        @Path("courseId") courseId: String
    ): RequestCallbackStatusResponse

    /**
     * Both parameters have defaults, so a call with no arguments still sends pageType=pyp.
     */
    @GET("/api/v1/target-family-details")
    suspend fun getTargetSuperGroupResponse(
        @Query("__projection")
        projection: String? = "",
        @Query("pageType")
        pageType: String? = "pyp"
    ): TargetSuperGroupResponse

    /**
     * addTargets and deleteTargets share this path and the ids query and differ only in POST
     * versus DELETE.
     */
    @POST("api/v1/students/targets")
    suspend fun addTargets(
        @Query("ids")
        targetIds: String
    ): PostTargetResponse

    /**
     * Same query as getSuggestedTargets, on the dashboard sub-path.
     */
    @GET("/api/v1/students/suggested-targets/dashboard")
    suspend fun getSuggestedTargetsDashboard(
        @Query("targetSuperGroupIds")
        superGroupIds: String
    ): SuggestedTargetsResponse

    @GET("api/v2/students/block")
    suspend fun getBlockedUsers(): BlockedUsersResponse

    /**
     * Same pass-details endpoint as StudentApi.getPassDetails, but this one never sends a
     * projection.
     */
    @GET("api/v2/students/me/pass-details")
    suspend fun getPassDetails(): UserPassDetailsData

    @POST("api/v2/students/me/currentcourse")
    suspend fun setCurrentCourse(
        @Query("course")
        course: String
    ): EmptyResponse

    /**
     * Sends no body; the course id travels in the path and the PDF kind in pdfType.
     */
    @POST("api/v1/download-curriculum/{courseId}")
    suspend fun downloadCurriculum(
        @Path("courseId")
        courseId: String,
        @Query("pdfType")
        pdfType: String
    ): DownloadCurriculumPostEventResponse

    /**
     * getSkillClassSchedule uses this endpoint too, replacing classId and the projection with
     * isSkillCourse.
     */
    @GET("api/v1/students/me/class-schedule")
    suspend fun getClassSchedule(
        @Query("modulesFrom")
        modulesFrom: String,
        @Query("modulesTo")
        modulesTo: String,
        @Query("classId")
        classId: String,
        @Query("supportsLesson")
        supportsLesson: Boolean,
        @Query("__projection")
        projection: String
    ): DailyScheduleClassResponse

    @GET("api/v1/students/me/class-schedule")
    suspend fun getSkillClassSchedule(
        @Query("modulesFrom")
        modulesFrom: String,
        @Query("modulesTo")
        modulesTo: String,
        @Query("supportsLesson")
        supportsLesson: Boolean,
        @Query("isSkillCourse")
        isSkillCourse: Boolean
    ): DailyScheduleClassResponse

    /**
     * Three methods post to this endpoint: this one and requestCallbackAction add an action query,
     * while requestCallback sends only its body, and the configured converter serializes each body
     * type.
     */
    @POST("api/v1/classes/request-callback")
    suspend fun requestCallbackForCourse(
        @Body body: RequestACallWithCourseId,
        @Query("action")
        action: String
    ): CommonResponseWithMessageOnly

    @POST("api/v1/classes/request-callback")
    suspend fun requestCallback(
        @Body body: RequestACallBody
    ): CommonResponseWithMessageOnly

    @POST("api/v1/classes/request-callback")
    suspend fun requestCallbackAction(
        @Body body: RequestCallbackRequestModel,
        @Query("action")
        action: String
    ): CommonResponseWithMessageOnly

    /**
     * setCreditType writes to and getCreditDetails reads from the same credit-details path.
     */
    @POST("api/v2/students/me/credit-details")
    suspend fun setCreditType(
        @Query("creditType")
        type: String
    ): EmptyResponse

    @GET("api/v2/students/me/credit-details")
    suspend fun getCreditDetails(): BaseResponse<CreditData>

    /**
     * Three calls manage blocks: POST on the block path blocks, DELETE on it unblocks, and
     * unlockUser sends a PUT to a separate remove-block path.
     */
    @DELETE("api/v2/students/block")
    suspend fun unblockUser(
        @Query("blockSid")
        blockSid: String
    ): CommonResponseWithMessageOnly

    /** The super groups of one target family, on the endpoint of getTargetSuperGroupResponse. */
    @GET("/api/v1/target-family-details")
    suspend fun getTargetSuperGroup(
        @Query("targetFamilyId")
        targetFamilyId: String
    ): TargetSuperGroupResponse

    /**
     * blockFrom defaults to chat, so a caller that omits it sends blockFrom=chat; unlockUser
     * shares that default.
     */
    @POST("api/v2/students/block")
    suspend fun blockUser(
        @Query("blockSid")
        blockSid: String,
        @Query("blockFrom")
        blockFrom: String = "chat"
    ): CommonResponseWithMessageOnly

    @PUT("api/v2/students/remove-block")
    suspend fun unlockUser(
        @Query("blockSid")
        blockSid: String,
        @Query("blockFrom")
        blockFrom: String = "chat"
    ): CommonResponseWithMessageOnly

    @DELETE("api/v1/students/targets")
    suspend fun deleteTargets(
        @Query("ids")
        targetIds: String
    ): DeleteTargetResponse

    /**
     * The Kotlin parameter attempted fills the showAllResults query.
     */
    @GET("/api/v1/students/target-family-details")
    suspend fun getTargetFamilyDetails(
        @Query("__projection") projection: String,
        @Query("showAllResults") attempted: Boolean
    ): TargetFamilyDetailsResponse

    @POST("api/v2/students/module-register")
    suspend fun registerModule(
        @Body body: RegisterModuleBody
    ): RegisterModuleResponse

    /**
     * Follows the same multipart rules as uploadEntityReportImage, on the module-notes upload
     * path.
     */
    @Multipart
    @POST("/api/v1/students/me/moduleNotes/uploadImage")
    suspend fun uploadModuleNoteImage(
        @Part file: MultipartBody.Part
    ): UploadImageResponse

    /**
     * The body comes before eId in the signature; Retrofit binds arguments by annotation, so the
     * order matters only to callers.
     */
    @POST("api/v1/students/me/entity/{eId}/moduleNotes")
    suspend fun postModuleNotes(
        @Body body: PostUserModuleNotesBody,
        @Path("eId") eId: String
    ): PostUserModuleNotesResponse

    @GET("api/v1/students/me/entity/{eId}/moduleNotes")
    suspend fun getModuleNotes(
        @Path("eId") eId: String
    ): GetUserModuleNotesResponse

    /**
     * Pages saved module notes with integer skip and limit, and both are always sent.
     */
    @GET("api/v1/students/me/library/module-notes")
    suspend fun getSavedModuleNotes(
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String
    ): SavedNotes
}
