package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the course notes read event analytics event, filled in by the screens that report it. */
@Keep
data class CourseNotesReadEventAttributes(
    @JvmField var entityId: String = "",
    @JvmField var productId: String = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = ""
)
