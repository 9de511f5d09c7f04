package app.analytics

import androidx.annotation.Keep

/** Values of the lesson action params analytics event, filled in by the screens that report it. */
@Keep
data class LessonActionParams(
    @JvmField var entityId: String = "",
    @JvmField var productId: String = "",
    @JvmField var screen: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var clickText: String = "",
    @JvmField var productType: String = "",
    @JvmField var action: String = ""
)
