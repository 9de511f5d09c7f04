/*
 * Asks the backend to generate a Firebase token with an argument-free GET.
 */
package app.api2

import com.dornerio.tbapp.models.ixbeVex.model.FirebaseTokenResponse
import retrofit2.http.GET

interface FirebaseTokenApi {
    @GET("api/v1/generate-fb-token")
    suspend fun generateFirebaseToken(): FirebaseTokenResponse
}
