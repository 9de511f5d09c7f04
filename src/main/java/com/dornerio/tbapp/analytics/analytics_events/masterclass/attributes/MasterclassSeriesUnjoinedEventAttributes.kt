package com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes

import androidx.annotation.Keep

/** Values of the masterclass series unjoined analytics event, filled in by the screens that report it. */
@Keep
data class MasterclassSeriesUnjoinedEventAttributes(
    @JvmField var productID: String = "",
    @JvmField var productName: String = "",
    @JvmField var screen: String = "",
    @JvmField var target: String = "",
    @JvmField var targetID: String = "",
    @JvmField var superGroup: String = "",
    @JvmField var superGroupID: String = "",
    @JvmField var groupTagID: String = "",
    @JvmField var groupTag: String = ""
)
