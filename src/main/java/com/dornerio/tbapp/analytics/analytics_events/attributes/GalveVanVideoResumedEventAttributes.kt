package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the galve van video resumed event analytics event, filled in by the screens that report it. */
@Keep
data class GalveVanVideoResumedEventAttributes(
    @JvmField var entityID: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var type: String = ""
)
