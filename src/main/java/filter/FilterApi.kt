/*
 * Retrofit service that loads the filter definition for a type from api/v2/{type}/filter, sending
 * a projection as the __projection query parameter.
 */
package filter

import com.example.filter_dialog.models.FilterResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface FilterApi {
    @GET("api/v2/{type}/filter")
    suspend fun fetchFilters(
        @Path("type") type: String,
        @Query(value = "__projection") projection: String
    ): FilterResponse
}
