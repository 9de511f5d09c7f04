package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the masterclass chat started event analytics event, filled in by the screens that report it. */
@Keep
data class MasterclassChatStartedEventAttributes(
    @JvmField var productID: String = "",
    @JvmField var productName: String = "",
    @JvmField var entityID: String = "",
    @JvmField var entityName: String = "",
    @JvmField var screen: String = "",
    @JvmField var target: String = "",
    @JvmField var label: String = "",
    @JvmField var title: String = "",
    @JvmField var groupTagID: String = "",
    @JvmField var groupTag: String = ""
)
