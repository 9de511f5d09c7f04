/*
 * Carries a video buffering analytics event's attributes; content, product and type fields are
 * required, and the others have defaults.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from renaming or dropping these properties.
 */
@Keep
data class VideoBufferEventAttributes(
    val entityID: String,
    val entityName: String,
    val teacherName: String,
    val productID: String,
    val productName: String,
    val productType: String,
    val timeStamp: Double = 0.0,
    val type: String,
    val networkType: String = "UNKNOWN",
    val medium: String = "",
    val category: String = "UNKNOWN",
    /** "PortraitMode" or "LandscapeMode". */
    val orientation: String = "",
    val courseName: String = ""
)
