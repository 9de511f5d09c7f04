/*
 * Declares one suspend Retrofit request that fetches page suggestions and takes no parameters.
 */
package app.api2

import com.dornerio.tbapp.models.dashboard.PageSuggestionResponse
import retrofit2.http.GET

interface PageSuggestionApi {
    @GET("api/v1/page-suggestion")
    suspend fun getPageSuggestion(): PageSuggestionResponse
}
