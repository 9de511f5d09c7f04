package app.analytics

import androidx.annotation.Keep

/** Values of the zaltetia brochure downloaded event analytics event, filled in by the screens that report it. */
@Keep
data class ZaltetiaBrochureDownloadedEventAttributes(
    @JvmField var category: String = "",
    @JvmField var screen: String = "",
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = ""
)
