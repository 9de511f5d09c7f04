/*
 * Describes Retrofit suspend calls for doubt tags: suggestions, search by term, the chapters of
 * one subject and paged global filters. Each call suspends until the response body has been
 * converted into its model type.
 */
package app.api2

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.dornerio.tbapp.models.dnd.DoubtChapterResponse
import com.dornerio.tbapp.models.dnd.GlobalFilterResponse
import com.dornerio.tbapp.models.dnd.tag.DorlaViaResponse
import com.dornerio.tbapp.models.dnd.tag.DorlaViaSearchResponse

interface DorlaViaApi {
    @GET("/api/v1/doubt-tags/suggestions")
    suspend fun getDorlaViaSuggestions(): DorlaViaResponse

    /**
     * Shares its response type with getGlobalDoubtFilter. This call pages results by search term
     * and that one by filter type, both through skip and limit.
     */
    @GET("/api/v1/doubt-tags/filter/search")
    suspend fun searchGlobalFilter(
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): GlobalFilterResponse

    @GET("/api/v1/doubt-tags/search")
    suspend fun searchDoubtTags(@Query("term") term: String): DorlaViaSearchResponse

    @GET("/api/v1/doubt-tags/{subjectId}/chapters")
    suspend fun getDoubtChapters(@Path("subjectId") subjectId: String): DoubtChapterResponse

    @GET("/api/v1/doubt-tags/filter")
    suspend fun getGlobalDoubtFilter(
        @Query("type") type: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int
    ): GlobalFilterResponse
}
