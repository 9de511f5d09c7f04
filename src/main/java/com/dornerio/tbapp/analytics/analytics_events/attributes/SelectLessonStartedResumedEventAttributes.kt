package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the select lesson started and resumed analytics events; the optional ones may be null. */
@Keep
data class SelectLessonStartedResumedEventAttributes(
    @JvmField var entityId: String? = "",
    @JvmField var productId: String? = "",
    @JvmField var screen: String? = "",
    @JvmField var productName: String? = "",
    @JvmField var target: String? = "",
    @JvmField var entityName: String? = "",
    @JvmField var clickText: String? = "",
    @JvmField var type: String? = "",
    @JvmField var pitchedProductID: String? = null,
    @JvmField var pitchedProductName: String? = null,
    @JvmField var category: String? = null,
    @JvmField var prevScreen: String? = null,
    @JvmField var groupTagID: String? = "",
    @JvmField var groupTag: String? = ""
)
