/*
 * Describes one Retrofit suspend call that loads practice courses, sending the ignoreAuthCode flag
 * as a query value.
 */
package app.api2

import retrofit2.http.GET
import retrofit2.http.Query
import com.dornerio.tbapp.models.practice.models.PracticeCoursesResponse

interface PracticeApi {
    @GET("/api/v1/practice/courses")
    suspend fun getPracticeCourses(@Query("ignoreAuthCode") ignoreAuthCode: Boolean): PracticeCoursesResponse
}
