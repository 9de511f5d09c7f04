package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the course video screen analytics event, filled in by the screens that report it. */
@Keep
data class CourseVideoScreenAttributes(
    @JvmField var productID: String = "",
    @JvmField var entityName: String = "",
    @JvmField var entityID: String = "",
    @JvmField var screen: String = "",
    @JvmField var productType: String = "",
    @JvmField var watchTime: String = "",
    @JvmField var productName: String = "",
    @JvmField var notesAdded: String = ""
) {
    fun setWatchTime(value: String) { this.watchTime = value }
}
