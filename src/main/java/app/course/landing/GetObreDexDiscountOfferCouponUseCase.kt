/*
 * Builds a discount-offer model for a goal from three sources: the first subscription's cost, old
 * cost and validity fetched through AlnoLiaPageRepo, the coupon held by BestCouponPopupManager,
 * and the display settings in the "coupons" entry of ComponentStateCache. It returns null when no
 * coupon is held for the goal, when there are no subscriptions, or when any exception occurs.
 */
package app.course.landing

import app.goal.state.BestCouponPopupManager
import app.goal.state.ComponentStateCache
import app.obredex.landing.AlnoLiaPageRepo
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel

class GetObreDexDiscountOfferCouponUseCase(
    private val alnoLiaPageRepo: AlnoLiaPageRepo,
) {
    suspend operator fun invoke(
        goalId: String,
    ): ObreDexDiscountOfferCouponModel? {
        try {
            // The projection JSON limits subscription fields to validity, cost, oldCost, _id and
            // goalId.
            val goalSubResponse = alnoLiaPageRepo.getGoalSubscriptions(
                goalId,
                projections = "{\n" +
                        "  \"subscriptions\": {\n" +
                        "    \"validity\": 1,\n" +
                        "    \"cost\": 1,\n" +
                        "    \"_id\": 1,\n" +
                        "    \"goalId\": 1,\n" +
                        "    \"oldCost\": 1\n" +
                        "  }\n" +
                        "}",
                shouldLoadCoupons = true
            )

            val subscription = goalSubResponse.data.subscriptions

            // The coupon is looked up only after the fetch, so the request is made even when no
            // coupon exists.
            val coupon: Coupon? =
                BestCouponPopupManager.getCoupon(goalId)
            coupon?.let {
                val componentStateItem = ComponentStateCache.findComponentState("coupons")
                // This return null leaves invoke itself, not just the let block.
                val subscriptionobj = subscription.firstOrNull() ?: return null
                val cost = subscriptionobj.cost
                val oldCost = subscriptionobj.oldCost
                val subscriptionValidity = subscriptionobj.validity
                val bgColors = componentStateItem?.bgColors
                val image = componentStateItem?.image
                // uiType falls back to "daily" when it is null or empty; the !! is reached only
                // after the non-empty check.
                val uiType = if (!componentStateItem?.uiType.isNullOrEmpty()) {
                    componentStateItem?.uiType!!
                } else {
                    "daily"
                }
                val offerText = componentStateItem?.title
                val offerSubText = componentStateItem?.description

                // Only the first background color is used, and the component's title and
                // description become the offer texts.
                val courseDetailsModel = ObreDexDiscountOfferCouponModel(
                    coupon = coupon,
                    oldCost = oldCost,
                    cost = cost,
                    validity = subscriptionValidity,
                    bgColor = bgColors?.firstOrNull(),
                    image = image,
                    uiType = uiType,
                    offerText = offerText,
                    offerSubText = offerSubText
                )
                return courseDetailsModel
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // Reached when no coupon was found, because the let block is then skipped.
        return null
    }
}
