package app.analytics

/**
 * Represents analytics attributes for the "Interested In TalneVik" event.
 *
 * @property userType Type of user.
 * @property productId ID of the product.
 * @property productName Name of the product.
 * @property amount Amount associated with the product.
 * @property couponCode Coupon code.
 * @property discountAmount Discount amount.
 */
data class InterestedInTalneVikAttributes(
    val userType: String,
    val productId: String,
    val productName: String,
    val amount: String,
    val couponCode: String,
    val discountAmount: String)
