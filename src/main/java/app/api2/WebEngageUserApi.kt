/*
 * A suspending GET for the current student's user attributes, wrapped in BaseResponse.
 */
package app.api2

import com.dornerio.tbapp.models.misc.WebEUserAttributes
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import retrofit2.http.GET

interface WebEngageUserApi {

    @GET("api/v1/students/me/we-prop")
    suspend fun getWebEngageUserAttributes(): BaseResponse<WebEUserAttributes>
}
