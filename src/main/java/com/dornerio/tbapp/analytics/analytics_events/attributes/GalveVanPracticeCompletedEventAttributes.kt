package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the galve van practice completed event analytics event, filled in by the screens that report it. */
@Keep
data class GalveVanPracticeCompletedEventAttributes(
    @JvmField var entityID: String = "",
    @JvmField var superGroup: String = "",
    @JvmField var sectionName: String = "",
    @JvmField var chapterId: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var sectionId: String = "",
    @JvmField var chapterName: String = "",
    @JvmField var productType: String = "",
    @JvmField var userType: String = ""
)
