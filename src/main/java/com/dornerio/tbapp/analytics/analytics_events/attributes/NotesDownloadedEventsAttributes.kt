package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the notes downloaded analytics event, filled in by the notes screen. */
@Keep
data class NotesDownloadedEventsAttributes(
    @JvmField var entityId: String = "",
    @JvmField var productId: String? = "",
    @JvmField var clickText: String = "",
    @JvmField var entityName: String = "",
    @JvmField var productName: String = "",
    @JvmField var productType: String = "",
    @JvmField var screen: String = "",
    @JvmField var type: String = "",
    @JvmField var target: String = ""
)
