package app.analytics

import androidx.annotation.Keep

/** Values of the select demo started event analytics event, filled in by the screens that report it. */
@Keep
data class SelectDemoStartedEventAttributes(
    @JvmField var entityId: String = "",
    @JvmField var entityName: String = "",
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var screen: String = "",
    @JvmField var type: String = "",
    @JvmField var clickText: String = "",
    @JvmField var target: String = "",
    /** The screen the course page was opened from. */
    @JvmField var fromScreen: String = ""
)
