/*
 * Declares Retrofit GET endpoints for class, product, module, video, lesson-progress, pass and
 * reminder data, and maps each argument onto a path segment or a query parameter. Most methods are
 * suspend functions, so a coroutine caller gets the parsed model back directly and a non-2xx
 * response is thrown as an exception. getSubjectFiltersCall and getCourse instead return RxJava
 * Single values, which send their request only once subscribed. The methods share no state and
 * need no call order.
 */
package app.api2

import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.DalteViaOverviewResponse
import com.dornerio.tbapp.models.course.demo.CourseDemoResponse
import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.passes.PassProductResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseApi {

    @GET("api/v2.1/classes")
    suspend fun getDalteViaOverview(
        @Query("ids") ids: String,
        @Query("__projection") projection: String,
        @Query("goalIds") goalIds: String
    ): DalteViaOverviewResponse

    /**
     * The Boolean isPractice goes into the query string as the text true or false.
     */
    @GET("api/v1/reminder-status")
    suspend fun getReminderStatus(
        @Query("parentId") parentId: String,
        @Query("childId") childId: String,
        @Query("isPractice") isPractice: Boolean
    ): RemindMeModel

    @GET("api/v2.1/products/{pitchCid}")
    suspend fun getProduct(
        @Path("pitchCid") pitchCid: String,
        @Query("__projection") projection: String
    ): ProductResponseModel

    /**
     * This is the same endpoint as getSubjectFilters further down, exposed as a Single for RxJava
     * callers; nothing goes over the network until the Single is subscribed.
     */
    @GET("api/v2/products/{productId}/subjects")
    fun getSubjectFiltersCall(
        @Path("productId") productId: String,
        @Query("countRequired") countRequired: Boolean,
        @Query("__projection") projection: String
    ): Single<SubjectFilterResponse>

    @GET("api/v1/products/{classId}/entity/{entityId}")
    suspend fun getCourseModule(
        @Path("classId") classId: String,
        @Path("entityId") entityId: String,
        @Query("__projection") projection: String,
        @Query("lessonId") lessonId: String
    ): CourseModuleResponse

    @GET("api/v2.2/products/{productId}")
    suspend fun getPassProduct(
        @Path("productId") productId: String
    ): PassProductResponse

    /**
     * This call is parsed into the same CourseModuleResponse model as getCourseModule and
     * getClassModule, so a change to that model affects all three calls.
     */
    @GET("api/v2.2/videos/{videoId}")
    suspend fun getVideo(
        @Path("videoId") videoId: String,
        @Query("lessonId") lessonId: String,
        @Query("parentId") parentId: String,
        @Query("parentType") parentType: String,
        @Query("__projection") projection: String
    ): CourseModuleResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the relative paths around it.
     */
    @GET("/api/v1/lesson/{lessonId}/summary/me")
    suspend fun getLessonProgress(
        @Path("lessonId") lessonId: String,
    ): GetLessonProgress

    /**
     * A null pIds leaves the pIds parameter out of the request entirely instead of sending an
     * empty value.
     */
    @GET("api/v2/products/tbpasses")
    suspend fun getTbPasses(@Query("pIds") pIds: String?):EventGsonTBPasses

    @GET("api/v2/products/{productId}/subjects")
    suspend fun getSubjectFilters(
        @Path("productId") productId: String,
        @Query("countRequired") countRequired: Boolean,
        @Query("__projection") projection: String
    ): SubjectFilterResponse

    @GET("api/v1/class/{classId}/entity/{entityId}")
    suspend fun getClassModule(
        @Path("classId") classId: String,
        @Path("entityId") entityId: String,
        @Query("__projection") projection: String,
        @Query("lessonId") lessonId: String
    ): CourseModuleResponse

    /**
     * This uses the same v2.1 products path as getProduct, but it is returned as a lazily
     * subscribed Single with a CourseResponse body.
     */
    @GET("api/v2.1/products/{productId}")
    fun getCourse(
        @Path("productId") productId: String,
        @Query("__projection") projection: String
    ): Single<CourseResponse>

    @GET("api/v2.2/classes/{courseId}/demo")
    suspend fun getCourseDemo(
        @Path("courseId") courseId: String,
        @Query("__projection") projection: String
    ): CourseDemoResponse
}
