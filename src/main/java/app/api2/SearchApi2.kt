/*
 * Declares one Retrofit search endpoint that sends the search object, term, paging values and
 * projection, while searchId and goalId default to empty strings.
 */
package app.api2

import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.SearchResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi2 {
    @GET("api/v1/search/individual")
    suspend fun getIndividualSearch(
        @Query("searchObj") searchObj: String,
        @Query("term") term: String,
        @Query("skip") skip: Int,
        @Query("limit") limit: Int,
        @Query("searchId") searchId: String = "",
        @Query("__projection") projection: String,
        @Query("goalId") goalId: String = ""
    ): BaseResponse<SearchResponse>
}
