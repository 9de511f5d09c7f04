package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the galve van video completed analytics event, filled in by the course video screen. */
@Keep
data class GalveVanVideoCompletedEventAttributes(
    @JvmField var entityID: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var entityName: String = "",
    @JvmField var target: String = "",
    @JvmField var type: String = "",
    /** Milliseconds watched, summed over the session's completed videos. */
    @JvmField var watchTime: Long = 0L
)
