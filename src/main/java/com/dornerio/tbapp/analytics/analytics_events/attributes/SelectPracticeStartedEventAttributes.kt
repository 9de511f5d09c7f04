package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the select practice started event analytics event, filled in by the screens that report it. */
@Keep
data class SelectPracticeStartedEventAttributes(
    @JvmField var productID: String = "",
    @JvmField var entityID: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var type: String = "",
    @JvmField var groupTagID: String = "",
    @JvmField var groupTag: String = ""
)
