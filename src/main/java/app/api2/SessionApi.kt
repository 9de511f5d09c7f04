package app.api2

import com.dornerio.tbapp.models.session.SessionResponse
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.Single

/**
 * Non-suspending; returns a Single wrapper that the caller has to run.
 */
interface SessionApi {
    @POST("/api/v2/students/session")
    fun createSession(
        @Query("application") application: String,
        @Query("activeSessionToken") activeSessionToken: String
    ): Single<SessionResponse>
}
