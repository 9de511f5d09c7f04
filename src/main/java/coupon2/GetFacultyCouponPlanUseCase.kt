/*
 * Fetches the goal's subscriptions with the faculty name sent as the coupon and auto-apply on. It
 * then emits one FacultyCouponData that combines the first plan's price, title and validity with
 * the response's coupon, goal title and student count. The flow is cold, so each collection
 * repeats the fetch, and a failing fetch ends the flow with that exception for the collector.
 */
package coupon2

import app.obredex.landing.AlnoLiaPageRepo
import com.dornerio.tbapp.android.mClassGoalPurchasePitch.domain.FacultyCouponData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetFacultyCouponPlanUseCase(
    private val alnoLiaPageRepo: AlnoLiaPageRepo,

) {

    suspend operator fun invoke(facultyName: String, goalId: String): Flow<FacultyCouponData> = flow {
        val response = alnoLiaPageRepo.fetchGoalSubscriptions(
            goalId = goalId,
            can = readSampleResponse(),
            autoApplyCoupons = true,
            coupon = facultyName,
        )

        // Nothing is emitted when the goal has no subscription plan
        val cp = response.data.subscriptions.getOrNull(0)?.let {pl->
            FacultyCouponData(
                cost = pl.cost,
                oldCost = pl.oldCost,
                couponTitle = response.data.coupon.shortDesc,
                planName = pl.title,
                couponCode = response.data.coupon.code,
                facultyId = facultyName,
                couponExpiry = response.data.coupon.expiresOn,
                goalName = response.data.goalMetaProperties.title,
                planValidity = pl.validity,
                enrolledStudentsCount = response.data.goalStats?.studentCount
            )
        }
        if (cp != null) {
            emit(cp)
        }
    }

    /**
     * Builds the JSON text passed as can; trimIndent strips the shared indentation, and every
     * listed field is set to 1.
     */
    private fun readSampleResponse() = """
        {
          "coupon": {
            "shortDesc":1,
            "instructor":1,
            "code":1,
            "expiresOn":1
          },
          "subscriptions":{
            "cost":1,
            "oldCost":1,
            "title":1,
            "goalId":1,
            "validity":1
          },
          "goalProperties":{
            "title":1
          },
          "goalStats":{
            "studentCount":1
          }
        }
        """.trimIndent()
}
