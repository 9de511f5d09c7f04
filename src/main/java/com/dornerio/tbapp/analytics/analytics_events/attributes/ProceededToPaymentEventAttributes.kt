/*
 * Carries the attributes of a proceed-to-payment analytics event; prices and IDs are Strings, and
 * only couponApplied is a Boolean.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class ProceededToPaymentEventAttributes(
        var previousScreen: String,
        var referrer: String,
        var userType: String,
        var screen: String,
        var couponApplied: Boolean,
        var couponCode: String,
        var discountPrice: String,
        var amount: String,
        var productCost: String,
        var productID: String,
        var productName: String,
        var productType: String)
