/*
 * Declares the Retrofit call for popular targets. Every query has a default, so callers may omit
 * any and send empty strings or false flags.
 */
package app.dashboard

import com.dornerio.tbapp.models.onboarding.PopularCourses

import retrofit2.http.GET
import retrofit2.http.Query

interface PopularCoursesApi{
    @GET("/api/v2/target/popular")
    suspend fun getPopularCourseResponse(
       @Query("__projection")  projection: String = "",
      @Query("onlyPrivate")   onlyPrivate: Boolean = false,
      @Query("onlyGovt")   onlyGovt: Boolean = false,
       @Query("limit")  limit: String = ""
    ): PopularCourses
}
