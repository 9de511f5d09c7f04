/*
 * Retrofit endpoint that fetches one custom group, filling the csgid path segment from courseId
 * and sending the caller's projection.
 */
package app.api2

import com.dornerio.tbapp.models.customGroups.singleGroup.CustomGroupResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CustomGroupApi {

    @GET("api/v1/customGroup/{csgid}")
    suspend fun getCustomGroup(
        @Path("csgid") courseId: String,
        @Query("__projection") projection: String
    ): CustomGroupResponse
}
