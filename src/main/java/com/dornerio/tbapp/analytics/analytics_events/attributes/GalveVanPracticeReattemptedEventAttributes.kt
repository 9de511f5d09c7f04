package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the study-tab practice reattempted analytics event, filled in by the practice screen. */
@Keep
data class GalveVanPracticeReattemptedEventAttributes(
    @JvmField var clickText: String = "",
    @JvmField var entityID: String = "",
    @JvmField var label: String = "",
    @JvmField var screen: String = "",
    @JvmField var entityName: String = "",
    @JvmField var type: String = "",
    @JvmField var target: String = "",
    @JvmField var category: String = "",
    @JvmField var productType: String = "",
    @JvmField var userType: String = ""
)
