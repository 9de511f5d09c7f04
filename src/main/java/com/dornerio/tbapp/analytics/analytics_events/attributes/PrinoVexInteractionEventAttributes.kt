package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the live poll interaction analytics event, filled in by the poll screen of a class video. */
@Keep
data class PrinoVexInteractionEventAttributes(
    @JvmField var productID: String = "",
    @JvmField var productName: String = "",
    @JvmField var videoID: String = "",
    @JvmField var videoName: String = "",
    @JvmField var goalName: String = "",
    @JvmField var goalID: String = "",
    @JvmField var superGroup: String = "",
    @JvmField var clickText: String = ""
)
