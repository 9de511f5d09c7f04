package app.analytics

import androidx.annotation.Keep

/** Values of the masterclass screenshot captured analytics event, filled in by the screens that report it. */
@Keep
data class MasterclassScreenshotCapturedAttributes(
    @JvmField var entityId: String = "",
    @JvmField var productId: String = "",
    @JvmField var label: String = "",
    @JvmField var screen: String = "",
    @JvmField var timeStamp: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var groupTagId: String = "",
    @JvmField var groupTagName: String = ""
)
