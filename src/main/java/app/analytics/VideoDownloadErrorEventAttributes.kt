package app.analytics

import androidx.annotation.Keep

/** Values of the video download error event analytics event, filled in by the screens that report it. */
@Keep
data class VideoDownloadErrorEventAttributes(
    @JvmField var entityID: String = "",
    @JvmField var productName: String = "",
    @JvmField var error: String = ""
)
