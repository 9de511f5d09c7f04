package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the select live coaching visited analytics event, filled in by the screens that report it. */
@Keep
data class SelectLiveCoachingVisitedAttributes(
    @JvmField var productID: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var superGroupId: String = "",
    @JvmField var screen: String = "",
    @JvmField var category: String = "",
    @JvmField var productType: String = "",
    @JvmField var isCostAvailable: String = "",
    @JvmField var value: Int = 0
)
