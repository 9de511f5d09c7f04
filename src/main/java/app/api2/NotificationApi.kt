/*
 * Declares Retrofit endpoints that list, count and delete a student's notifications, each keyed by
 * the student id in the sid path segment.
 */
package app.api2

import com.dornerio.tbapp.models.notification.NotificationCountResponse
import com.dornerio.tbapp.models.notification.NotificationDeleteResponse
import com.dornerio.tbapp.models.notification.NotificationResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface NotificationApi {
    /**
     * The offset argument is sent under the query key skip, so callers page by passing how many
     * notifications to pass over.
     */
    @GET("api/v2/students/{sid}/notification")
    suspend fun getNotifications(
        @Path(value = "sid") studentId: String, @Query(value = "skip") offset: Int, @Query(
            value = "limit"
        ) limit: Int
    ): NotificationResponse

    @GET("api/v2/students/{sid}/notification/count")
    suspend fun getNotificationCount(
        @Path(
            value = "sid"
        ) studentId: String, @Query(
            value = "isSkillCourse"
        ) isSkillCourse: Boolean
    ): NotificationCountResponse

    /**
     * Sends an HTTP DELETE that names the notifications to remove in one string, passed as the
     * activities query parameter.
     */
    @DELETE("api/v2/students/{sid}/notification")
    suspend fun deleteNotifications(
        @Path(
            value = "sid"
        ) studentId: String, @Query(
            "activities"
        ) notificationIds: String
    ): NotificationDeleteResponse
}
