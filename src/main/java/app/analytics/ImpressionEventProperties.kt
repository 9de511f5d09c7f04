package app.analytics

import androidx.annotation.Keep

/** Values of the impression event properties analytics event, filled in by the screens that report it. */
@Keep
data class ImpressionEventProperties(
    @JvmField var entityId: String = "",
    @JvmField var screen: String = "",
    @JvmField var entityName: String = "",
    @JvmField var target: String = "",
    @JvmField var category: String = "",
    @JvmField var type: String = ""
)
