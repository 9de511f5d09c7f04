/*
 * Describes Retrofit suspend calls behind the pass purchase screens: the page layout, pass lists
 * in several filter combinations, the purchase state, plan details for a goal and posting a lead.
 * The three pass-list calls share one endpoint and differ only in which query flags they send.
 */
package app.api2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.pageScreen.PassesPageResponse
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.SuperAndTbPassPlanDetailsResponse
import com.dornerio.tbapp.models.tbpass.purchaseState.PassPurchaseStateResponse

interface PassScreenApi {
    /**
     * Uses the same endpoint as PassApi.getPassScreenData, but without its type parameter.
     */
    @GET("api/v1/pass-screen")
    suspend fun getPassPageJSON(@Query("__projection") projection: String = "") : PassesPageResponse

    /**
     * With every argument left at its default, the call still sends empty pIds and __projection
     * values and both flags as false. That is the reverse of the flag defaults in
     * PassApi.getRecommendedCouponPasses.
     */
    @GET("api/v2/products/tbpasses")
    suspend fun getAsyncPasses(@Query("pIds") pIds: String = "",
                               @Query("sendRecommended") sendRecommended: Boolean = false,
                               @Query("includeCoupon") includeCoupon: Boolean = false,
                               @Query("__projection") projection: String = ""
    ): EventGsonTBPasses

    /** The passes of the super or test-pass offer, with only the fields the projection names. */
    @GET("api/v2/products/tbpasses")
    suspend fun getAsyncPasses(@Query("isSuper") isSuper: Boolean,
                               @Query("isTbPassOnly") isTbPassOnly: Boolean,
                               @Query("__projection") fieldSelection: String
    ): EventGsonTBPasses

    /**
     * The global passes, or only the best-offer ones, with the fields the projection names (the
     * passes page's offer banner). Named apart from getAsyncPasses: its JVM form is the same.
     */
    @GET("api/v2/products/tbpasses")
    suspend fun getAsyncGlobalPasses(@Query("isGlobal") isGlobal: Boolean,
                                     @Query("bestOffer") bestOffer: Boolean,
                                     @Query("__projection") query: String
    ): EventGsonTBPasses

    @GET("api/v1/pass/purchase-state")
    suspend fun getPassPurchaseState(@Query("pageType") pageType: String) : PassPurchaseStateResponse

    /**
     * All three values are required here, unlike PassApi's plan-details call, which defaults
     * productType.
     */
    @GET("api/v1/plan-details")
    suspend fun getSuperAndTbPassPlanDetails(@Query("goalId") goalId: String,
                                             @Query("productId") productId: String,
                                             @Query("productType") productType: String
    ): SuperAndTbPassPlanDetailsResponse

    /**
     * The reply to the posted lead is converted into an Enroll model.
     */
    @POST("api/v1/leads")
    suspend fun postLeadForGoal(@Body body: PostLeadBody) : Enroll
}
