package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the select practice completed analytics event, filled in by the screens that report it. */
@Keep
data class SelectPracticeCompletedEventAttributes(
    @JvmField var productID: String = "",
    @JvmField var entityID: String = "",
    @JvmField var screen: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var type: String = ""
)
