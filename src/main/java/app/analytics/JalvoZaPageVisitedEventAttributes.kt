package app.analytics

import androidx.annotation.Keep

/** Values of the jalvo za page visited event analytics event, filled in by the screens that report it. */
@Keep
data class JalvoZaPageVisitedEventAttributes(
    @JvmField var isPaid: String = "",
    @JvmField var screen: String = "",
    @JvmField var productName: String = "",
    @JvmField var productId: String = "",
    @JvmField var version: String = "",
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = ""
)
