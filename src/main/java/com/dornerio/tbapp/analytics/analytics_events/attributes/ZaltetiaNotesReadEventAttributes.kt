package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the zaltetia notes read analytics event, filled in by the screens that report it. */
@Keep
data class ZaltetiaNotesReadEventAttributes(
    @JvmField var entityId: String = "",
    @JvmField var productId: String = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var productName: String = "",
    @JvmField var entityName: String = "",
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = ""
)
