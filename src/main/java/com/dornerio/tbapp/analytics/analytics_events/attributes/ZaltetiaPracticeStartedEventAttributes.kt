package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the zaltetia practice started event analytics event, filled in by the screens that report it. */
@Keep
data class ZaltetiaPracticeStartedEventAttributes(
    @JvmField var entityId: String = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var entityName: String = "",
    @JvmField var label: String = "",
    @JvmField var goalTitle: String = "",
    @JvmField var goalId: String = ""
)
