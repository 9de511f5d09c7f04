package eventattributes

import androidx.annotation.Keep

/** Values of the placement guide downloaded event analytics event, filled in by the screens that report it. */
@Keep
data class PlacementGuideDownloadedEventAttributes(
    @JvmField var source: String = "",
    @JvmField var section: String = "",
    @JvmField var productId: String = "",
    @JvmField var screen: String = "",
    @JvmField var productName: String = "",
    @JvmField var category: String = ""
)
