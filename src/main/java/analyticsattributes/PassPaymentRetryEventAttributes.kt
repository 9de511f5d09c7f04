package analyticsattributes

/**
 * Values of the pass payment retry event: the pass offered again (id, title, type, prices, coupon),
 * the promotion component that offered it, what the user did (linkType "viewed" / "clicked") and
 * the screen.
 */
class PassPaymentRetryEventAttributes(
    var passId: String = "",
    var passTitle: String = "",
    var passType: String = "",
    var componentType: String = "",
    var oldCost: Int = 0,
    var couponCode: String = "",
    var price: Int = 0,
    var linkType: String = "",
    var screen: String = ""
)
