/*
 * Declares the Retrofit calls behind search: trending exams, suggestions, per-type and global
 * results, and event posts to caller-supplied addresses. Global search exists twice on the same
 * path, as a suspend function and as an RxJava Single, so either style of caller can use it. The
 * event posts are Singles that send nothing until subscribed.
 */
package app.api2

import com.dornerio.tbapp.models.search.GlobalSearchResponse
import com.dornerio.tbapp.models.search.IndividualSearchResponse
import com.dornerio.tbapp.models.search.searchSuggestions.SearchSuggestionsResponse
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url
import app.queries.SearchSuggestionQuery
import events.EntityEventModel
import events.EntityEventResponse
import events.SearchResultEvent

interface SearchApi {
    /**
     * limit is nullable: passing null leaves it out of the query, and omitting the argument sends
     * 10.
     */
    @GET("api/v2_1/target/popular")
    suspend fun getTrendingExams(@Query("limit") limit: Int? = 10,
                                 @Query("thirtyDays") thirtyDays: Boolean = true,
                                 @Query("__projection") projection: String): TrendingExamsResponse

    @GET("api/v1/search/suggestion")
    suspend fun getSearchSuggestions(@Query("term") term: String,
                                     @Query("__projection") projection: String = SearchSuggestionQuery.suggestionProjection()): SearchSuggestionsResponse

    /**
     * skip and limit are omitted when null. searchId, pageType, targetId and stateId default to
     * empty strings, which are still sent as empty values.
     */
    @GET("api/v1/search/individual")
    fun getIndividualSearch(@Query("searchObj") searchObj: String,
                            @Query("term") term: String,
                            @Query("skip") skip: Int?,
                            @Query("limit") limit: Int?,
                            @Query("searchId") searchId: String = "",
                            @Query("__projection") projection: String,
                            @Query("pageType") pageType: String = "",
                            @Query("targetId") targetId: String = "",
                            @Query("stateId") stateId: String = ""): Single<IndividualSearchResponse>

    @GET("api/v1/search/global")
    suspend fun getGlobalSearch(@Query("searchOn") searchOn: String,
                                @Query("term") term: String,
                                @Query("targetId") targetId: String,
                                @Query("__projection") projection: String): GlobalSearchResponse

    @GET("api/v1/search/global")
    fun getGlobalSearchCall(@Query("searchOn") searchOn: String,
                            @Query("term") term: String,
                            @Query("targetId") targetId: String,
                            @Query("__projection") projection: String): Single<GlobalSearchResponse>

    /**
     * postEntityEvent and sendSearchActivity have identical signatures. The target is whatever url
     * the caller passes, resolved against the base URL when relative.
     */
    @POST
    fun postEntityEvent(@Url url: String,
                        @Body body: EntityEventModel): Single<EntityEventResponse>

    @POST
    fun sendSearchActivity(@Url url: String,
                           @Body body: EntityEventModel): Single<EntityEventResponse>

    /**
     * Same pattern as the two posts above, but it sends a SearchResultEvent body.
     */
    @POST
    fun sendSearchTracking(@Url url: String,
                           @Body body: SearchResultEvent): Single<EntityEventResponse>
}
