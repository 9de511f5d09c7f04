package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the request-callback events: the goal page, where the request came from and the product. */
@Keep
data class RequestCallbackEventAttributes(
    val pageInfoId: String = "",
    val goalName: String = "",
    val platformName: String = "",
    val instanceFrom: String = "",
    val instanceType: String = "",
    val testType: String = "",
    val productId: String = "",
    val productName: String = ""
)
