/*
 * Declares Retrofit requests for a product's subject filters, doubt subjects and section
 * schedules. Two of these endpoints are offered both as an RxJava Single, sent on subscription,
 * and as a suspend function.
 */
package app.api2

import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaFilteredScheduleResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface SubjectFilterApi {
    @GET("api/v2/products/{productId}/subjects")
    fun getSubjectFiltersWithCount(
        @Path("productId") id: String,
        @Query("countRequired") count: Boolean
    ): Single<SubjectFilterResponse>

    /**
     * The suspend form of getSubjectFiltersWithCount; here countRequired defaults to false.
     */
    @GET("api/v2/products/{productId}/subjects")
    suspend fun getSubjectFilterList(
            @Path("productId") id: String,
            @Query("countRequired") count: Boolean = false
    ): SubjectFilterResponse

    @GET("api/v2/doubt/{productId}/subjects")
    suspend fun getDoubtSubjects(
            @Path("productId") id: String
    ): SubjectFilterResponse

    /**
     * subjectIds is a single query string sent as given, so any joining of several ids happens in
     * the caller. The leading slash makes the path resolve from the host root.
     */
    @GET("/api/v2/products/{productId}/subjects/sections")
    fun getSectionScheduleSync(
            @Path("productId") productId: String, @Query("subjectIds") subjectIds: String
    ): Single<SelvoLiaFilteredScheduleResponse>

    @GET("/api/v2/products/{productId}/subjects/sections")
    suspend fun getSectionSchedule(
            @Path("productId") productId: String, @Query("subjectIds") subjectIds: String
    ): SelvoLiaFilteredScheduleResponse
}
