/*
 * Holds the attribute values for one back-popup click analytics event: goal, product, pricing,
 * discount, coupon, clicked text and event type.
 */
package app.analytics2

data class ZalteTiaBackPopupClickedEventAttributes(
    val goalID: String,
    val goalName: String,
    val productId: String,
    val productName: String,
    val productType: String,
    val productCost: Int,
    val emiPlanPrice: String,
    val finalAmount: Int,
    val discountValue: Int,
    val couponCode: String,
    val clickText: String,
    val type: String
)
