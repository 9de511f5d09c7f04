/*
 * Declares one suspend Retrofit call that loads subscription offers for a goal, shaped by optional
 * query filters.
 */
package app.api2

import app.queries.SubscriptionQuery
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscriptionsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface AlnoLiaApi {
    /**
     * Retrofit leaves out any query whose value is null, so nullable filters left at null are not
     * sent. sendCheapest and sendRecommended always go out, as false unless set. payMode and
     * partnerIds have no default and must be passed, even as null. The projection default is
     * computed on each call that omits it.
     */
    @GET("api/v1/products/goal-subscription")
    suspend fun getGoalSubscriptions(
        @Query("gid") goalId: String,
        @Query("pIds") productIds: String?,
        @Query("sendCheapest") sendCheapest: Boolean = false,
        @Query("sendRecommended") sendRecommended: Boolean = false,
        @Query("onlyEMIPlans") onlyEMIPlans: Boolean? = null,
        @Query("isPurchasedEmi") isPurchasedEmi: Boolean? = null,
        @Query("facultyId") facultyId: String? = null,
        @Query("payMode") payMode: String?,
        @Query("partnerIds") partnerIds: String?,
        @Query("__projection") projection: String = SubscriptionQuery.getProjection(),
        @Query("autoApplyCoupons") autoApplyCoupons: Boolean? = null,
        @Query("coupon") coupon: String? = null
    ): GoalSubscriptionsResponse
}
