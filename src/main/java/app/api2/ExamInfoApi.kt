/*
 * Declares three Retrofit suspend GET endpoints: an exam target's information page, its recently
 * updated child pages, and a single child page picked by slug. Each one takes the target in the
 * path and a __projection query, and they share no state or call order.
 */
package app.api2

import com.dornerio.tbapp.models.ralneRa.childInfo.ImportantLinksResponse
import com.dornerio.tbapp.models.ralneRa.info.ExamUpdateAndInfoResponse
import com.dornerio.tbapp.models.ralneRa.recentUpdates.LatestExamUpdatesResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ExamInfoApi {

    @GET("api/v2/target/{target}/page-info")
    suspend fun getExamUpdateAndInfo(
        @Path("target") target: String,
        @Query("__projection") projection: String
    ): ExamUpdateAndInfoResponse

    @GET("api/v1/target/{target}/recent-childpages")
    suspend fun getLatestExamUpdates(
        @Path("target") target: String,
        @Query("__projection") projection: String
    ): LatestExamUpdatesResponse

    @GET("api/v2/target/{target}/child/{slug}")
    suspend fun getImportantLinks(
        @Path("target") target: String,
        @Path("slug") slug: String,
        @Query("__projection") projection: String
    ): ImportantLinksResponse

}
