/*
 * Declares the Retrofit calls for masterclass series: enrolling, setting reminders, listing
 * lessons and ongoing series, reading series details and fetching super groups. Lesson and series
 * lists page by skip and limit and trim the reply with a __projection argument. That argument
 * defaults to a string from ScreenNameHelper, which Kotlin evaluates anew on each call that omits
 * it. All calls are suspend functions that a caller awaits inside a coroutine.
 */
package app.api2

import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledModel
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroupModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.OngoingSeriesModel
import com.dornerio.tbapp.models.masterclassmodule.mcDetails.SeriesDetailsModel
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import helpers.ScreenNameHelper
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MasterclassApi {
    /**
     * The configured Retrofit converter serializes the body, and the header states the JSON
     * content type explicitly.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/mclass-series/{masterclassId}/activity")
    suspend fun enrollInMasterclass(
        @Path("masterclassId") masterclassId: String,
        @Body body: EnrolledReqModel,
    ): EnrolledModel

    /**
     * Takes a prebuilt OkHttp RequestBody, so the caller chooses both the bytes and their media
     * type, and no converter runs on it.
     */
    @POST("/api/v1/reminders")
    suspend fun setReminder(
        @Body body: RequestBody,
    ): RemindMeModel

    /**
     * Four methods share this path and differ only in the filter they send: superGroupId,
     * courseIds, targetId or goalIds. Paging example: skip 20 with limit 10 asks for items 21 to
     * 30. isForYou has no default and sits between defaulted parameters, so a caller that leaves
     * out skip must name the later arguments.
     */
    @GET("api/v1/mclass-series/lessons")
    suspend fun getAllLessons(@Query("superGroupId") superGroupId: String,
                              @Query("lessonType") lessonType: String,
                              @Query("skip") skip: Int = 0,
                              @Query("isForYou") isForYou: Boolean,
                              @Query("limit") limit: Int = 10,
                              @Query("__projection") projection: String = ScreenNameHelper.lessonProjection(),
                              @Query("isSkillCourse") isSkillCourse: Boolean = false,
                              @Query("purchaseType") purchaseType: String = "free"): LessonsModel

    @GET("/api/v1/mclass-series/{masterclassId}")
    suspend fun getSeriesDetails(@Path("masterclassId") masterclassId: String,
                                 @Query("__projection") projection: String = ScreenNameHelper.seriesProjection()): SeriesDetailsModel

    @GET("api/v1/mclass-series/lessons")
    suspend fun getAllLessonsByCourseId(@Query("courseIds") courseIds: String,
                              @Query("lessonType") lessonType: String,
                              @Query("skip") skip: Int = 0,
                              @Query("limit") limit: Int = 10,
                              @Query("__projection") projection: String = ScreenNameHelper.lessonProjection(),
                              @Query("isSkillCourse") isSkillCourse: Boolean = false,
                              @Query("purchaseType") purchaseType: String = "free"): LessonsModel

    @GET("api/v1/mclass-series/lessons")
    suspend fun getAllLessonsByTargetId(@Query("targetId") targetId: String,
                                        @Query("lessonType") lessonType: String,
                                        @Query("skip") skip: Int = 0,
                                        @Query("limit") limit: Int = 10,
                                        @Query("__projection") projection: String = ScreenNameHelper.lessonProjection(),
                                        @Query("isSkillCourse") isSkillCourse: Boolean = false,
                                        @Query("purchaseType") purchaseType: String = "free"): LessonsModel

    /**
     * purchaseType defaults to paid here, while the other lesson lists default to free.
     */
    @GET("api/v1/mclass-series/lessons")
    suspend fun getAllLessonsByGoalId(@Query("goalIds") goalIds: String,
                                      @Query("lessonType") lessonType: String,
                                      @Query("skip") skip: Int = 0,
                                      @Query("limit") limit: Int = 10,
                                      @Query("__projection") projection: String = ScreenNameHelper.lessonProjection(),
                                      @Query("isSkillCourse") isSkillCourse: Boolean = false,
                                      @Query("purchaseType") purchaseType: String = "paid"): LessonsModel

    /**
     * Scopes lessons to one series through the path and sends no isSkillCourse or purchaseType
     * filter.
     */
    @GET("api/v1/mclass-series/{masterclassId}/lessons")
    suspend fun getLessonsOfASeries(@Path("masterclassId") masterclassId: String,
                                    @Query("lessonType") lessonType: String,
                                    @Query("skip") skip: Int = 0,
                                    @Query("limit") limit: Int = 10,
                                    @Query("__projection") projection: String = ScreenNameHelper.lessonProjection()): LessonsModel


    @GET("/api/v1/mclass-series/super-groups")
    suspend fun getSuperGroups(@Query("isSkillCourse") isSkillCourse: Boolean,
                       @Query("purchaseType") purchaseType: String): MCSuperGroupModel


    /**
     * encoded = true makes Retrofit send the map's keys and values exactly as given, so callers
     * must percent-encode them. The inline projection is an ordinary Query, so Retrofit encodes
     * it. Map entries are added alongside the named parameters, so a key such as skip placed in
     * the map would be sent twice.
     */
    @GET("/api/v1/mclass-series/ongoing")
    suspend fun getAllOngoing(@QueryMap(encoded = true) params: Map<String, String>,
                      @Query("skip") skip: Int = 0,
                      @Query("limit") limit: Int = 10,
                      @Query("isForYou") isForYou: Boolean,
                      @Query("__projection") projection: String = "{\"ongoingSeries\":{\"_id\":1,\"properties\":{\"title\":1,\"createdOn\":1,\"startTime\":1,\"endTime\":1},\"isEnrolled\":1,\"marketingDetails\":{\"thumb\":1,\"pitchImage\":1,\"seriesImage\":1},\"modules\":{\"id\":1,\"name\":1,\"type\":1,\"isLive\":1}}}",
                      @Query("isSkillCourse") isSkillCourse: Boolean = false,
                      @Query("purchaseType") purchaseType: String = "free"): OngoingSeriesModel
}
