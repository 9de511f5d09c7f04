/*
 * Mutable data class of payment-step attributes. Every property has a default (empty, false, or
 * "Single" for variant), so it can be built with no arguments and filled in later. Prices and
 * amounts are kept as strings.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class PassProceedToPaymentAttributes(
    var previousScreen: String = "",
    var referrer: String = "",
    var userType: String = "",
    var screen: String = "",
    var couponApplied: Boolean = false,
    var couponCode: String = "",
    var discountPrice: String = "",
    var amount: String = "",
    var productCost: String = "",
    var productID: String = "",
    var productName: String = "",
    var duration: String = "",
    var userStage: String = "",
    var medium: String = "",
    var variant: String = "Single",
    /** The page the payment started from (e.g. "talneVikComparisonPage"). */
    var pageType: String = "",
)
