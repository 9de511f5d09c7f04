package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the rate entity analytics event, filled in by the screens that report it. */
@Keep
data class RateEventAttributes(
    @JvmField var moduleId: String = "",
    @JvmField var moduleType: String = "",
    @JvmField var moduleName: String = "",
    @JvmField var module: String = "",
    @JvmField var screen: String = ""
)
