package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the purchased zalte tia analytics event, filled in by the payment screen. */
@Keep
data class PurchasedZalteTiaEventAttributes(
    @JvmField var transactionId: String? = "",
    @JvmField var coupon: String = "",
    @JvmField var costWithoutCoupon: String = "",
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var cost: String = "",
    @JvmField var appPlatform: String = "",
    @JvmField var finalAmount: Double = 0.0,
    @JvmField var goalName: String = "",
    @JvmField var goalId: String = "",
    @JvmField var duration: String = "",
    @JvmField var eventAttributes: PaymentEventAttributes? = null,
    @JvmField var appVersion: String = ""
) {
    // The names the purchased event reads these values under.
    val transID: String? get() = transactionId
    val couponCode: String get() = coupon
    val value: String get() = cost
    val paymentEventAttributes: PaymentEventAttributes? get() = eventAttributes
}
