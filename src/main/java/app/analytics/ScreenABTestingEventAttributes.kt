package app.analytics

import androidx.annotation.Keep

/** Values of the screen a b testing event analytics event, filled in by the screens that report it. */
@Keep
data class ScreenABTestingEventAttributes(
    @JvmField var screen: String = ""
)
