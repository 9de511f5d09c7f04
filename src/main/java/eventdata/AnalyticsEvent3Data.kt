package eventdata

/**
 * A product (pass) shown or acted on from a screen: what it is, what it costs and the coupon on
 * it. [screenName] names the action ("Viewed", ...).
 */
data class AnalyticsEvent3Data(
    val screenType: String = "",
    val itemId: String = "",
    val itemName: String = "",
    val itemAmount: Int = 0,
    val discountedAmount: Int = 0,
    val isCouponApplied: String = "",
    val couponCode: String = "",
    val discountAmount: Int = 0,
    val passDuration: String = "",
    val screenName: String = ""
)
