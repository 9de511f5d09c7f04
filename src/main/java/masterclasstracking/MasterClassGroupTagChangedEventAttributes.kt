package masterclasstracking

import androidx.annotation.Keep

/** Values of the master class group tag changed event analytics event, filled in by the screens that report it. */
@Keep
data class MasterClassGroupTagChangedEventAttributes(
    @JvmField var screen: String = "",
    @JvmField var groupTagId: String = "",
    @JvmField var groupTagName: String = "",
    @JvmField var entityId: String = "",
    @JvmField var entityName: String = ""
)
