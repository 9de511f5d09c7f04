package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the zaltetia video analytics events, filled in by the course video screen. */
@Keep
data class ZaltetiaVideoEventsAttributes(
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = "",
    @JvmField var entityID: String = "",
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var entityName: String = "",
    @JvmField var target: String = "",
    @JvmField var type: String = ""
)
