package contract

/**
 * A coupon as the coupon lists show it. Screens build it from different coupon responses and name
 * the fields as those responses do, so each shown value takes the first of its names that is set.
 */
class Coupon2(
    title: String? = null,
    description: String? = null,
    imageUrl: String? = null,
    couponCode: String? = null,
    expiresIn: String? = null,
    applied: Boolean? = null,
    isSymeTo: Boolean? = null,
    isSymeToCampaign: Boolean? = null,
    isApplicableOnEmi: Boolean? = null,
    desc: String? = null,
    shortDesc: String? = null,
    longDesc: String? = null,
    image: String? = null,
    code: String? = null,
    expiresOn: String? = null,
) {
    val title: String = title ?: shortDesc ?: desc.orEmpty()
    val description: String = description ?: longDesc.orEmpty()
    val imageUrl: String? = imageUrl ?: image
    val code: String = couponCode ?: code.orEmpty()
    val couponCode: String
        get() = code
    val expiresIn: String? = expiresIn ?: expiresOn
    val isApplied: Boolean = applied == true

    /** A campaign (SymeTo) coupon, drawn in the campaign style. */
    val isCGCoupon: Boolean = isSymeTo == true || isSymeToCampaign == true
    var isApplicableOnEmi: Boolean = isApplicableOnEmi == true
}
