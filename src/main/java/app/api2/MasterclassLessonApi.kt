/*
 * Declares Retrofit coroutine endpoints for enrolling a goal, loading banners from a full URL,
 * posting reminders and listing lessons across a date range.
 */
package app.api2

import app.queries.LessonGroupQuery
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.enrollGoal.MasterclassEnrollGoalResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons.MasterclassLessonsResponse
import com.dornerio.tbapp.models.misc.AppBannerData
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface MasterclassLessonApi {

    /**
     * activity defaults to currentActiveGoal, so a call with only goalId still sends both query
     * parameters.
     */
    @POST("/api/v2/students/goals")
        suspend fun postSelectedGoal(@Query("gid") goalId: String,@Query("activity") activity: String = "currentActiveGoal"): MasterclassEnrollGoalResponse

    @GET
    suspend fun getBannerByUrl(@Url url: String, @Query("sid") sid: String, @Query("page") page: String, @Query("groupTag") groupTag: String): Response<AppBannerData>

    /**
     * The body is a prebuilt okhttp RequestBody, so the caller sets its media type and content.
     */
    @POST("/api/v1/reminders")
    suspend fun postRemindMe(@Body body: RequestBody): RemindMeModel
    /**
     * Only groupTagId, goalIds, dateFrom and dateTo are required. The nullable parameters default
     * to null and are then left out of the URL, while purchaseType, includeCourseLessons,
     * enrollInfoRequired and the projection are always sent.
     */
    @GET("/api/v2/mclass-series/lessons")
    suspend fun getAllLessonsByGroupTagAndBetweenTwoDates(
        @Query("groupTagId") groupTagId: String,
        @Query("goalIds") goalIds: String,
        @Query("targetId") targetId: String? = null,
        @Query("dateFrom") dateFrom: String,
        @Query("dateTo") dateTo: String,
        @Query("lessonType") lessonType: String? = null,
        @Query("purchaseType") purchaseType: String = "free",
        @Query("includeCourseLessons") includeCourseLessons: Boolean = false,
        @Query("enrollInfoRequired") enrollInfoRequired: Boolean = true,
        @Query("nextNLesson") nextNLesson: Int? = null,
        @Query("skip") skip: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("__projection") projection: String = LessonGroupQuery.query(),
    ): MasterclassLessonsResponse
}
