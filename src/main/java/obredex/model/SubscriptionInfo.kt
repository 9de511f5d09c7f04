package obredex.model

/**
 * A goal subscription as the educator and course pages show it: the price per month, the prices,
 * and the validity texts.
 */
data class SubscriptionInfo(
    val percentProgress: String,
    val id: String,
    val originalPrice: Int,
    val discountType: String?,
    val discountedPrice: Long?,
    val cutPrice: Int,
    val navTxt: String,
    val dateTxt: String,
    val isExpired: Boolean,
) {
    /** The price to pay. */
    val price: Int
        get() = cutPrice

    /** Whether the price may be shown; the goal hides it when it does not show its entire price. */
    val isAvailable: Boolean
        get() = !isExpired

    fun price(): Int = price

    fun isPriceVisible(): Boolean = isAvailable

    fun isEnabled(): Boolean = isAvailable

    fun getValue(): Int = price
}
