/*
 * Mutable holder of order, product, payment, device and session fields; createdAt starts null and
 * the rest start empty or false.
 */
package app.analytics

import java.util.Date

class PurchaseDetails {
    /**
     * Null until assigned, so readers must handle a missing date.
     */
    var createdAt: Date? = null
    var orderId: String = ""
    var customerName: String = ""
    var productSku: String = ""
    var currency: String = ""
    var price: String = ""
    var discountCode: String = ""
    var shippingMethod: String = ""
    var paymentMethod: String = ""
    /**
     * This field and several after it are nullable despite non-null defaults, so callers may
     * assign null and readers must check.
     */
    var trackingCode: String? = ""
    var region: String? = ""
    var deviceId: String? = ""
    var language: String = ""
    var sessionId: String? = ""
    var accountId: String? = ""
    /**
     * Boolean? has three states, true, false or null, though it starts false.
     */
    var isGuest: Boolean? = false
    var brand: String? = ""
    var model: String? = ""
    var osVersion: String? = ""
    var appVersion: String? = ""
    var timeZone: String? = ""
    var isSubscribed: Boolean? = false
    var channel: String? = ""
    var platform: String = ""
    var appName: String = ""
}
