/*
 * Carries goal, product, screen and cost strings for an apply-coupon analytics event.
 */
package app.analytics

data class ApplyCouponOnPageComponentEventAttributes(
        val goalId: String,
        val goalTitle: String,
        val productId: String,
        val productName: String,
        val screen: String,
        val productType: String,
        val productCost: String
)
