package app.analytics

import java.util.Date

/**
 * Holds contextual state of a purchase flow.
 */
class PurchaseFlowState {

    /** Session identifier of the purchase flow */
    var sessionId: String = ""

    /** ID of the product being purchased */
    var productId: String = ""

    /** Name of the product being purchased */
    var productName: String = ""

    /** Name of the screen where the purchase was made */
    var screenName: String = ""

    /** Entry point of the user into the purchase flow */
    var entryPoint: String = ""

    /** Referrer source */
    var referrer: String = ""

    /** Start timestamp of the purchase flow */
    var startDate: Date = Date(0)

    /** End timestamp of the purchase flow */
    var endDate: Date = Date(0)

    /** Product category */
    var category: String = ""

    /** Sub-category of the product */
    var subCategory: String = ""

    /** Source information */
    var source: String = ""

    /** Subscription plan type */
    var planType: String = ""

    /** Payment method used */
    var paymentMethod: String = ""

    /** Coupon code applied */
    var couponCode: String = ""

    /** User type */
    var userType: String = ""
}
