package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the entity saved analytics event, filled in by the screens that report it. */
@Keep
data class EntitySavedEventAttributes(
    @JvmField var entityID: String = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var entityName: String = "",
    @JvmField var clickText: String = "",
    @JvmField var productType: String = "",
    @JvmField var target: String = ""
)
