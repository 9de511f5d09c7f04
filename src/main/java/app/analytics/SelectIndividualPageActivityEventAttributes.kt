package app.analytics

import androidx.annotation.Keep

/** Values of the select individual page activity event analytics event, filled in by the screens that report it. */
@Keep
data class SelectIndividualPageActivityEventAttributes(
    @JvmField var productName: String = "",
    @JvmField var screen: String = "",
    @JvmField var category: String = "",
    @JvmField var productId: String = "",
    @JvmField var target: String = "",
    @JvmField var targetId: String = "",
    @JvmField var module: String = "",
    @JvmField var superGroup: String = "",
    @JvmField var superGroupId: String = "",
    @JvmField var targetGroup: String = "",
    @JvmField var targetGroupId: String = "",
    @JvmField var productType: String = ""
)
