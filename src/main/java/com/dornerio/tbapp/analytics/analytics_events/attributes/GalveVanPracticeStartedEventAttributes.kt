package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the galve van practice started event analytics event, filled in by the screens that report it. */
@Keep
data class GalveVanPracticeStartedEventAttributes(
    @JvmField var sectionID: String = "",
    @JvmField var entityID: String = "",
    @JvmField var superGroup: String = "",
    @JvmField var chapterName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var chapterID: String = "",
    @JvmField var sectionName: String = "",
    @JvmField var productType: String = "",
    @JvmField var userType: String = ""
)
