/*
 * Describes a proceed-to-payment event, with amounts held as Int and coupon state split between
 * couponApplied and couponCode.
 */
package app.analytics

/**
 * variant is a val defaulting to "Single", so only the constructor or copy() sets it.
 */
data class TalneVikProceededToPaymentEventAttributes(
    var previousScreen: String = "",
    var productID: String = "",
    var productName: String = "",
    var productCost: Int = 0,
    var payableAmount: Int = 0,
    var couponApplied: Boolean = false,
    var couponCode: String = "",
    var discountAmount: Int = 0,
    var referrer: String = "",
    var userType: String = "",
    var screen: String = "",
    var type: String = "",
    val variant: String = "Single",
    var originCategory: String = ""
)
