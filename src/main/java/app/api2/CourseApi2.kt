/*
 * Declares the Retrofit coroutine endpoints for one product identified by courseId: its details,
 * its subjects, a per-subject schedule and its class days. Each call suspends until the response
 * is converted to the declared model, and Retrofit throws an HttpException on a non-2xx reply.
 */
package app.api2

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.UnpurchasedFilteredSubject
import com.dornerio.tbapp.models.velviRa.WhatIsCoveredCourseSubjectList
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DateAndDetailsModuleSelect
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CourseApi2 {

    /**
     * The product itself is read from the v2_1 path, while every other endpoint here uses v1.
     */
    @GET("api/v2_1/products/{courseId}")
    suspend fun getCourse(
            @Path("courseId") courseId: String,
    ): CourseResponse

    @GET("api/v1/products/{courseId}/subjects")
    suspend fun getCourseSubjects(
            @Path("courseId") courseId: String,
    ): WhatIsCoveredCourseSubjectList

    /**
     * supportsLesson is always sent, even when left at its default, which is false here but true
     * for the class-days call below.
     */
    @GET("api/v1/products/{courseId}/subject-schedule")
    suspend fun getUnSelvoLiaFilteredSchedule(
            @Path("courseId") courseId: String,
            @Query("subjectId") subjectId: String,
            @Query("supportsLesson") supportsLesson: Boolean = false,
    ): UnpurchasedFilteredSubject

    /**
     * Same class-days path as getCourseClassDays, but this variant passes a projection and
     * supportsLesson instead of a sectionId.
     */
    @GET("api/v1/products/{courseId}/class-days")
    suspend fun getDateAndDetailsCourse(
        @Path("courseId") courseId: String,
        @Query("__projection") projection: String,
        @Query("supportsLesson") supportsLesson: Boolean = true
    ): DateAndDetailsModuleSelect

    /** The class days of one section of the course; an empty sectionId gives the whole course. */
    @GET("api/v1/products/{courseId}/class-days")
    suspend fun getCourseClassDays(
        @Path("courseId") courseId: String,
        @Query("sectionId") sectionId: String
    ): DateAndDetailsModuleSelect

}
