/*
 * Describes Retrofit suspend calls for passes: the student's own pass status, app banners,
 * promotion state, the pass screen layout, pass product lists and plan details. Several calls
 * choose their variant through fixed or defaulted query values rather than through separate paths.
 * Retrofit leaves out a query only when its value is null, so empty-string defaults are still
 * sent.
 */
package app.api2

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.events.TalneVikAndTbPassPlanDetails
import com.dornerio.tbapp.models.events.PassSubscriptionsData
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.pageScreen.PassesPageResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.goalpage.PromotionStateData
import app.queries.PassStatusQuery
import app.queries.PromotionStateQueries

interface PassApi {
    @GET("api/v2/students/me/pass-details")
    suspend fun getAsyncStudentPass(
        @Query("__projection") projection: String = PassStatusQuery.getProjection()
    ): UserPassDetailsData

    /**
     * The caller supplies the full banner URL, which replaces the base URL. sid and page are
     * appended to it as query values.
     */
    @GET
    suspend fun getAppBanner(@Url url: String,
                             @Query("sid") sid:String,
                             @Query("page") page: String
    ): AppBannerData

    /**
     * productType and productId default to null, so a call that omits them sends only the
     * projection.
     */
    @GET("api/v1/promotion-state")
    suspend fun getProductPromotionState(@Query("__projection") projection: String = PromotionStateQueries.schema,
                                         @Query("productType") productType: String? = null,
                                         @Query("productId") productId: String? = null): BaseResponse<PromotionStateData>

    @GET("api/v1/pass-screen")
    suspend fun getPassScreenData(@Query("__projection") projection: String = "",
                                  @Query("type") type: String = "talneVikScreen"
    ): PassesPageResponse

    /**
     * pIds has a default but comes before the required type, so type must be passed by name when
     * pIds is left empty.
     */
    @GET("api/v2/products/tbpasses")
    suspend fun getRecommendedCouponPasses(@Query("pIds") pIds: String = "",
                                           @Query("type") type: String,
                                           @Query("sendRecommended") sendRecommended: Boolean = true,
                                           @Query("includeCoupon") includeCoupon: Boolean = true,
                                           @Query("__projection") projection: String = ""
    ): EventGsonTBPasses

    /**
     * type=globalPass is fixed in the path, so only pIds and sendRecommended vary;
     * getTalneVikPasses does the same with talneVik.
     */
    @GET("api/v2/products/tbpasses?type=globalPass")
    suspend fun getGlobalPasses(@Query("pIds") pIds: String,
                                @Query("sendRecommended")  sendRecommended: Boolean
    ): BaseResponse<PassSubscriptionsData>

    @GET("api/v2/products/tbpasses?type=talneVik")
    suspend fun getTalneVikPasses(@Query("pIds") pIds: String,
                                 @Query("sendRecommended")  sendRecommended: Boolean
    ): BaseResponse<PassSubscriptionsData>

    /**
     * Shares its endpoint with PassScreenApi.getSuperAndTbPassPlanDetails, but asks by product
     * type alone.
     */
    @GET("api/v1/plan-details")
    suspend fun getTalneVikAndTbPassDetails(@Query("productType") productType: String = "talneVik") : BaseResponse<TalneVikAndTbPassPlanDetails>
}
