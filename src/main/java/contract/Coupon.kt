/*
 * Holds one coupon's display text, image, code and optional expiry, plus mutable applied and
 * EMI-applicability flags.
 */
package contract

data class Coupon (
    val title: String,
    val desc: String,
    val img: String,
    val coupon: String,
    val expiresIn: String? = null,
    var isApplied: Boolean = false,
    val isCGCoupon: Boolean = false,
    var isApplicableOnEmi: Boolean = false
)
