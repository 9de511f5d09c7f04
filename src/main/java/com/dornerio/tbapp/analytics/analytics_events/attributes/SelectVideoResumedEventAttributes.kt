package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the select video resumed analytics event, filled in by the course video screen. */
@Keep
data class SelectVideoResumedEventAttributes(
    @JvmField var productId: String = "",
    @JvmField var entityID: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var entityName: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var type: String = ""
)
