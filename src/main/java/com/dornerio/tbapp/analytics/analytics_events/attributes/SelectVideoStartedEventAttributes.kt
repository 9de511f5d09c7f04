package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the select video started analytics event, filled in by the course video screen. */
@Keep
data class SelectVideoStartedEventAttributes(
    @JvmField var productId: String = "",
    @JvmField var entityID: String = "",
    @JvmField var productName: String = "",
    @JvmField var screen: String = "",
    @JvmField var previousScreen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var entityName: String = "",
    @JvmField var pitchedProductID: String = "",
    @JvmField var pitchedProductName: String = "",
    @JvmField var target: String = "",
    @JvmField var type: String = "",
    @JvmField var groupTagID: String = "",
    @JvmField var groupTag: String = ""
)
