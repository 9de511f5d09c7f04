package masterclassattributes

import androidx.annotation.Keep

/** Values of the masterclass video page visited event analytics event, filled in by the screens that report it. */
@Keep
data class MasterclassVideoPageVisitedEventAttributes(
    @JvmField var entityID: String = "",
    @JvmField var entityName: String = "",
    @JvmField var productID: String = "",
    @JvmField var productName: String = "",
    @JvmField var groupTagID: String = "",
    @JvmField var groupTagName: String = "",
    @JvmField var screen: String = "",
    @JvmField var category: String = ""
)
