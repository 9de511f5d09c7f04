/*
 * Reads a student's class progress for a product, either as an RxJava Single or as a suspend call
 * on the same GET path, and reads a lesson's progress summary.
 */
package app.api2

import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface SelvoLiaApi2 {

    @GET("api/v2/class/{productId}/student/{studentId}")
    fun getSelvoLiaProgressCall(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String,
    ): Single<SelvoLiaScheduleProgressResponse>

    @GET("api/v2/class/{productId}/student/{studentId}")
    suspend fun getSelvoLiaProgress(
        @Path("productId") productId: String,
        @Path("studentId") studentId: String,
    ): SelvoLiaScheduleProgressResponse


    /**
     * This reads the lesson summary path that updateLessonSummary in IxbeVexApi posts to.
     */
    @GET("/api/v1/lesson/{lessonId}/summary/me")
    suspend fun getLessonProgress(
        @Path("lessonId") lessonId: String,
    ): GetLessonProgress
}
