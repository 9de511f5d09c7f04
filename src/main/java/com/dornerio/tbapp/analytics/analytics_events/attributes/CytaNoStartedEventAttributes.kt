package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the cyta no started event analytics event, filled in by the screens that report it. */
@Keep
data class CytaNoStartedEventAttributes(
    @JvmField var entityID: String = "",
    @JvmField var productId: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var type: String = ""
)
