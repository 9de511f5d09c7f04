package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the select live class watched later event analytics event, filled in by the screens that report it. */
@Keep
data class SelectLiveClassWatchedLaterEventAttributes(
    @JvmField var productID: String = "",
    @JvmField var entityID: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var target: String = "",
    @JvmField var productName: String = "",
    @JvmField var entityName: String = "",
    @JvmField var type: String = ""
)
