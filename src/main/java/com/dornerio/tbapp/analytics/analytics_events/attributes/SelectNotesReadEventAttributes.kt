package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the select notes read analytics event, filled in by the notes screen. */
@Keep
data class SelectNotesReadEventAttributes(
    @JvmField var entityId: String = "",
    @JvmField var productId: String? = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = ""
)
