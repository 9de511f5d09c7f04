/*
 * Describes to Retrofit the class dashboard, schedule, leaderboard, stats, attendance and
 * announcement endpoints of a purchased course. Several endpoints are declared twice. The observe*
 * methods return an RxJava Single that issues the request on subscription and emits one parsed
 * value or an error. The get* suspend methods return the parsed body directly and throw on
 * failure. When an endpoint's path or query names change, every declaration that targets it has to
 * change with it.
 */
package app.api2

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.selvoLia.SelvoLiaDashboardResponse
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.models.selvoLia.selectDashboard.SelectDashboardLeaderboardData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.ClassLeaderboard
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SelvoLiaApi {

    /**
     * Observe purchased course data
     */
    @GET("api/v1/classes/{productId}/dashboard")
    fun getSelvoLiaDashboard(
        @Path("productId") productId: String,
        @Query("supportsLesson") supportsLesson: Boolean = true
    ): Single<SelvoLiaDashboardResponse>

    /**
     * Observe the current activity data
     */
    @GET("api/v1/students/me/current-activity")
    fun observeCurrentActivity(
        @Query("classId") classId: String
    ): Single<CurrentActivityData>

    /**
     * Same request as observeCurrentActivity, for coroutine callers; the result comes back
     * directly rather than through a Single.
     */
    @GET("api/v1/students/me/current-activity")
    suspend fun getCurrentActivity(
        @Query("classId") classId: String
    ): CurrentActivityData

    /**
     * Observe daily class schedule data
     */
    @GET("api/v1/students/me/class-schedule")
    fun observeClassSchedule(
        @Query("classId") classId: String,
        @Query("modulesFrom") modulesFrom: String,
        @Query("modulesTo") modulesTo: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String
    ): Single<DailyScheduleClassResponse>

    /**
     * Coroutine twin of observeClassSchedule with identical query names; supportsLesson is sent as
     * the text true or false.
     */
    @GET("api/v1/students/me/class-schedule")
    suspend fun getClassSchedule(
        @Query("classId") classId: String,
        @Query("modulesFrom") modulesFrom: String,
        @Query("modulesTo") modulesTo: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String
    ): DailyScheduleClassResponse

    /**
     * Observe daily scehdule data for all subjects and classes
     */
    @GET("api/v2_1/products/{courseId}")
    fun observeCourseSchedule(
        @Path("courseId") courseId: String,
    ): Single<SelvoLiaScheduleResponse>

    /**
     * Unlike getCourseScheduleProjected on the same path, this sends no __projection parameter.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseSchedule(@Path("courseId") courseId: String): SelvoLiaScheduleResponse

    /**
     * Observe class leaderboard data
     */
    @GET("api/v1/class/{classId}/leaderboard/me")
    fun observeClassLeaderboard(
        @Path("classId") classId: String,
        @Query("fields") fields: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("__projection") projection: String
    ): Single<ClassLeaderboard>

    /**
     * Retrofit encodes classId as a path value, so a slash inside it becomes %2F rather than a new
     * path segment.
     */
    @GET("api/v1/class/{classId}/stats/me")
    suspend fun getClassStats(@Path("classId")classId:String): SelectDashboardLeaderboardData

    @GET("api/v1/class/{classId}/attendance/me")
    suspend fun getClassAttendance(@Path("classId")classId:String):ClassAttendance

    /**
     * Same endpoint as observeClassLeaderboard; callers that omit the last two arguments send
     * limit=10 and a __projection parameter with an empty value.
     */
    @GET("api/v1/class/{classId}/leaderboard/me")
    suspend fun getLeaderboardData(
        @Path("classId") classId: String,
        @Query("fields") fields: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int = 10,
        @Query("__projection") projection: String = ""
    ): ClassLeaderboard

    /**
     * Reads the same api/v2_1/products path as the course schedule methods but converts the
     * response into CourseResponse.
     */
    @GET("api/v2_1/products/{classId}")
    suspend fun getProductDetails(
        @Path("classId") classId: String,
        @Query("__projection") projection: String
    ): CourseResponse

    /**
     * Observe gen-announcements data
     */
    @GET("/api/v1/gen-announcements")
    fun observeGenAnnouncements(
        @Query("docId") docId: String,
        @Query("collection") collection: String
    ): Single<GetAnnouncementsResponse>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path of
     * the base URL, unlike the relative paths above.
     */
    @GET("/api/v1/gen-announcements")
    suspend fun getGenAnnouncements(
        @Query("docId") docId: String,
        @Query("collection") collection: String
    ): GetAnnouncementsResponse

    /**
     * Sends exactly the same request as getGenAnnouncements; the two differ only in name.
     */
    @GET("/api/v1/gen-announcements")
    suspend fun getGenAnnouncementsLatest(
        @Query("docId") docId: String,
        @Query("collection") collection: String
    ): GetAnnouncementsResponse

    /**
     * Same request as observeClassSchedule; each subscription to the returned Single runs a new
     * call.
     */
    @GET("api/v1/students/me/class-schedule")
    fun observeClassScheduleSnapshot(
        @Query("classId") classId: String,
        @Query("modulesFrom") modulesFrom: String,
        @Query("modulesTo") modulesTo: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String
    ): Single<DailyScheduleClassResponse>

    /**
     * Adds a __projection query to the course product request that getCourseSchedule makes.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourseScheduleProjected(
        @Path("courseId") courseId: String,
        @Query("__projection") projection: String
    ): SelvoLiaScheduleResponse

    /**
     * A third suspend declaration of the class-schedule request, with the same parameters as
     * getClassSchedule.
     */
    @GET("api/v1/students/me/class-schedule")
    suspend fun getDailyClassSchedule(
        @Query("classId") classId: String,
        @Query("modulesFrom") modulesFrom: String,
        @Query("modulesTo") modulesTo: String,
        @Query("supportsLesson") supportsLesson: Boolean,
        @Query("__projection") projection: String
    ): DailyScheduleClassResponse

}
