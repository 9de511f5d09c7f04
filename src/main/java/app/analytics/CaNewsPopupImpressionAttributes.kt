package app.analytics

import androidx.annotation.Keep

/** Values of the ca news popup impression analytics event, filled in by the screens that report it. */
@Keep
data class CaNewsPopupImpressionAttributes(
    @JvmField var screen: String = ""
)
