package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the zaltetia live class clicked analytics event, filled in by the screens that report it. */
@Keep
data class ZaltetiaLiveClassClickedEventAttributes(
    @JvmField var paid: Boolean = false,
    @JvmField var liveClassId: String = "",
    @JvmField var liveClassName: String = "",
    @JvmField var caltaZaId: String? = null,
    @JvmField var caltaZaName: String? = null,
    @JvmField var productId: String? = null,
    @JvmField var productName: String = "",
    @JvmField var goalID: String? = null,
    @JvmField var goalName: String = "",
    @JvmField var screen: String = ""
)
