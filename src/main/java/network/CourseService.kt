/*
 * Declares Retrofit endpoints for course data: product details, current activity, announcements,
 * dashboard components, upcoming assignments and the class schedule. Every method is a suspend
 * function that returns the parsed body, so a non-2xx reply throws instead of returning a value.
 */
package network

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.misc.ComponentSequenceResponse
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse
import com.dornerio.tbapp.models.selvoLia.selectDashboard.assignments.AssignmentList
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseService {

    /**
     * Same path as getSelvoLiaSchedule; this call adds query flags and a projection, and
     * maps the reply to CourseResponse.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseDetails(@Path("courseId") courseId: String, @Query("facultyVideos") facultyVideos: Boolean,
                                 @Query("__projection") projection: String,
                                 @Query("isSkillCourse") whatsappCheck: Boolean): CourseResponse

    @GET("api/v1/students/me/current-activity")
    suspend fun getCurrentActivity(
        @Query("classId") classId: String
    ): CurrentActivityData


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL. The other endpoints here use relative paths.
     */
    @GET("/api/v1/gen-announcements")
    suspend fun getAnnouncements(
            @Query("docId") docId: String,
            @Query("collection") collection: String
    ): GetAnnouncementsResponse

    /**
     * tab is sent as the type parameter; client and classId have defaults, so callers may pass
     * only the tab.
     */
    @GET("api/v1/dashboard-info")
    suspend fun getPageComponentSequenceWithCourseId(
        @Query("type") tab: String,
        @Query("client") client: String = "tbapp",
        @Query("classId") classId: String = ""
    ): ComponentSequenceResponse

    /**
     * classId goes in the path and the two booleans are sent as the latest and completed query
     * parameters; the reply is wrapped in BaseResponse.
     */
    @GET("api/v1/class/{classId}/upcoming-assignment")
    suspend fun getUpcomingAssignments(
        @Path("classId") classId: String,
        @Query("latest") isLatest: Boolean,
        @Query("completed") isCompleted: Boolean
    ): BaseResponse<AssignmentList>

    /**
     * All seven arguments are required query parameters; modulesFrom and modulesTo are passed as
     * strings, and projection is sent as __projection.
     */
    @GET("api/v1/students/me/class-schedule")
    suspend fun getClassSchedule(
        @Query("classId") classId: String,
        @Query("modulesFrom") modulesFrom: String,
        @Query("modulesTo") modulesTo: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("viewAll") viewAll: Boolean,
        @Query("isSkillCourse") isSkillCourse: Boolean,
        @Query("__projection") projection: String
    ): DailyScheduleClassResponse

    /**
     * Same endpoint as getCourseDetails but without query parameters, parsed as
     * SelvoLiaScheduleResponse.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getSelvoLiaSchedule(
        @Path("courseId") courseId: String
    ): SelvoLiaScheduleResponse

}
