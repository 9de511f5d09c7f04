package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the free video watched event analytics event, filled in by the screens that report it. */
@Keep
data class FreeVideoWatchedEventAttributes(
    @JvmField var entityID: String = "",
    @JvmField var screen: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var clickText: String = ""
)
