package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the cyta no completed event analytics event, filled in by the screens that report it. */
@Keep
data class CytaNoCompletedEventAttributes(
    @JvmField var entityID: String = "",
    @JvmField var productID: String = "",
    @JvmField var screen: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var type: String = "",
    @JvmField var viewCount: Int = 0,
    @JvmField var watchTime: Long = 0L
)
