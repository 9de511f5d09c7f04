package app.analytics

import androidx.annotation.Keep

/** Values of the select quiz started analytics event, filled in by the screens that report it. */
@Keep
data class SelectQuizStartedAttributes(
    @JvmField var entityId: String = "",
    @JvmField var productId: String = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var tabName: String = ""
)
