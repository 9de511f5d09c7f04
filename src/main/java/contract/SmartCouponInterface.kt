/*
 * Callbacks for coupon actions: implementers must supply applyCoupon, while onDismiss does nothing
 * unless overridden.
 */
package contract

interface SmartCouponInterface {

    fun onDismiss() {}

    fun applyCoupon(
        couponCode: String,
        currency: String,
        originalPrice: String,
        discount: String,
        finalPrice: String,
        isFromSnackBar: Boolean = false
    )

}
