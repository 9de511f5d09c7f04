/*
 * Declares Retrofit coroutine endpoints for book products: listing and details, the book menu,
 * terms, promotion state, notify-me requests, banners and the page component order. Most calls
 * return a BaseResponse wrapper. Several send a __projection taken by default from a schema in
 * app.queries.
 */
package app.api2

import app.queries.MenuQuery
import app.queries.ProductListQuery
import app.queries.ProductQueries
import app.queries.PromotionStateQueries
import com.dornerio.tbapp.models.common.BookDetailsResponse
import com.dornerio.tbapp.models.common.BookTermsResponse
import com.dornerio.tbapp.models.dashboard.config.ComponentOrderConfigurationResponse
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.norreRen.SmartBookListDataResponse
import com.dornerio.tbapp.models.norreRen.NorreRenMenuDataResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PromotionStateData
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SmartBookApi {

    @POST("/api/v1/notify-me")
    suspend fun notifyMe(@Query("pId") productId: String, @Query("type") type: String): BaseResponse<String?>

    @GET
    suspend fun getBannerByUrl(@Url url: String, @Query("sid") sid: String, @Query("page") page: String): AppBannerData

    /**
     * Both product filters are nullable and default to null, so Retrofit drops them and only the
     * projection is sent unless the caller names a product.
     */
    @GET("api/v1/promotion-state")
    suspend fun getProductPromotionState(
        @Query("__projection") projection: String = PromotionStateQueries.schema,
        @Query("productType") productType: String? = null,
        @Query("productId") productId: String? = null
    ): BaseResponse<PromotionStateData?>

    /**
     * A call with no arguments sends type=book, skip=0, limit=30 and isRecommended=false along
     * with the projection. It leaves pids and languageTabs out because they are null.
     */
    @GET("/api/v1/products")
    suspend fun getBooksList(@Query("type") type: String = "book", @Query("tsgIds") tsgIds: String = "",
                                  @Query("pids") pids: String? = null,
                                  @Query("isRecommended") isRecommended: Boolean = false,
                                  @Query("lang") lang: String = "",
                                  @Query("skip") skip: Int = 0,
                                  @Query("limit") limit: Int = 30,
                                  @Query("__projection") projection: String = ProductListQuery.getQuery(),
                                  @Query("languageTabs") languageTabs: Boolean? = null): BaseResponse<SmartBookListDataResponse>

    @GET("/api/v1/products/book/{bookId}")
    suspend fun getBookDetails(@Path("bookId") bookId: String,
                               @Query("__projection") projection: String = ProductQueries.schema): BaseResponse<BookDetailsResponse>

    @GET("/api/v1/products/book-menu")
    suspend fun getSmartBookMenu(@Query("__projection") projection: String = MenuQuery.getQuery()): BaseResponse<NorreRenMenuDataResponse>

    @GET("/api/v1/products/terms")
    suspend fun getBookTerms(@Query("pId") productId: String,@Query("type") type: String) : BaseResponse<BookTermsResponse>

    /**
     * type defaults to bookPageSequence, and the response is not wrapped in BaseResponse.
     */
    @GET("/api/v1/dashboard-info")
    suspend fun getBookDetailsSequence(@Query("productId") productId: String, @Query("type") type: String = "bookPageSequence", @Query("__projection") projection: String = ""): ComponentOrderConfigurationResponse
}
