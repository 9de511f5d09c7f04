package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the zalte tia all calta za page visited event analytics event, filled in by the screens that report it. */
@Keep
data class ZalteTiaAllCaltaZaPageVisitedEventAttributes(
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var goalID: String = "",
    @JvmField var goalTitle: String = "",
    @JvmField var screen: String = "",
    @JvmField var isPaid: Boolean = false,
    @JvmField var paid: Boolean = false
)
