package masterclasstracking

import androidx.annotation.Keep

/** Values of the master class explore activity event analytics event, filled in by the screens that report it. */
@Keep
data class MasterClassExploreActivityEventAttributes(
    @JvmField var entityId: String = "",
    @JvmField var entityName: String = "",
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var groupTagId: String = "",
    @JvmField var groupTagName: String = "",
    @JvmField var screen: String = "",
    @JvmField var category: String = "",
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = "",
    @JvmField var isSuper: Boolean = false
)
