/*
 * Immutable attributes of a proceed-to-payment analytics event, including amount, coupon code and
 * discount amount.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class BookProceedToPaymentEventAttributes(
        val userType: String,
        val productId: String,
        val productName: String,
        val amount: Int,
        val couponCode: String,
        val discountAmount: Int
)
