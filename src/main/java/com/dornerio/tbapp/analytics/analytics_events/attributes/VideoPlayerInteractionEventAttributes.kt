package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the video player interaction event analytics event, filled in by the screens that report it. */
@Keep
data class VideoPlayerInteractionEventAttributes(
    @JvmField var productID: String = "",
    @JvmField var productName: String = "",
    @JvmField var videoID: String = "",
    @JvmField var clickText: String = "",
    @JvmField var type: String = "",
    @JvmField var productType: String = ""
)
