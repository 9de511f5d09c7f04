package mivivo.stateTestSeries.api

import mivivo.stateTestSeries.models.TestSeriesSearchResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Search over the test series of a state, optionally within one exam (target). */
interface StateTestSeriesSearchApi {
    @GET("api/v1/search/individual")
    suspend fun getIndividualSearch(
        @Query("searchObj") type: String,
        @Query("term") query: String,
        @Query("skip") page: Int,
        @Query("limit") size: Int,
        @Query("__projection") fields: String,
        @Query("targetId") targetId: String
    ): Response<TestSeriesSearchResponse>
}
