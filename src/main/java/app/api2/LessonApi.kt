/*
 * Declares coroutine Retrofit calls for lessons and masterclass enrollment, so each must be called
 * from a coroutine or another suspend function. Every call except getCheckForNonCourseEntities
 * returns the body directly, so a non-2xx reply surfaces as an HttpException.
 */
package app.api2

import com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities
import com.dornerio.tbapp.models.course.lesson.lessonNextActivityModules.OnGetNextModuleDetails
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledModel
import com.dornerio.tbapp.models.masterclassmodule.enroll.EnrolledReqModel
import com.dornerio.tbapp.models.tb_super.promotionalEntity.lessons.SuperLessonsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LessonApi {
    /**
     * The lesson id goes twice, once in the path and once as a query. Because the result is
     * wrapped in Response, HTTP errors come back as an unsuccessful Response that the caller must
     * check; they are not thrown.
     */
    @GET("api/v2.2/lessons/{lessonId}")
    suspend fun getCheckForNonCourseEntities(
        @Path("lessonId") lessonId: String,
        @Query("lessonId") lessonIdQuery: String,
        @Query("parentType") parentType: String,
        @Query("parentId") parentId: String,
        @Query("__projection") projection: String = ""
    ): Response<OnGetLessonDetailsForNonCourseEntities>

    /**
     * A null argument is dropped from the query.
     */
    @GET("api/v1/promotional-entity/lessons")
    suspend fun getSuperLessons(
        @Query("lessonIds") lessonIds: String?,
        @Query("__projection") projection: String?
    ): SuperLessonsResponse

    @GET("api/v2.2/lessons/{lessonId}/next-activity")
    suspend fun getNextModuleDetails(
        @Path("lessonId") lessonId: String,
        @Query("parentType") parentType: String,
        @Query("moduleId") moduleId: String,
        @Query("parentId") parentId: String,
    ): OnGetNextModuleDetails

    /**
     * The leading slash resolves this path from the host root, and the header fixes the body's
     * Content-Type as JSON.
     */
    @POST("/api/v1/mclass-series/{masterclassId}/activity")
    @Headers("Content-Type: application/json")
    suspend fun enrollMasterclassActivity(
        @Path("masterclassId") masterclassId: String,
        @Body request: EnrolledReqModel
    ): EnrolledModel
}
