/*
 * Declares two suspending Retrofit POST calls whose full target URL is passed per call through
 * @Url. postZalmeRenEvent adds the type as a query parameter and returns nothing, while
 * postComponentViewed returns a parsed PostResponseBody.
 */
package zalmeren.api

import com.dornerio.tbapp.models.ComponentViewedPostBody
import com.dornerio.tbapp.models.ZalmeRenEventBody
import com.dornerio.tbapp.models.PostResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ZalmeRenApi {

    @POST
    suspend fun postZalmeRenEvent(
        @Url url: String,
        @Query("type") type: String,
        @Body body: ZalmeRenEventBody
    )

    @POST
    suspend fun postComponentViewed(
        @Url url: String,
        @Body body: ComponentViewedPostBody
    ): PostResponseBody
}
