package events

import androidx.annotation.Keep

/** Values of the entity model analytics event, filled in by the screens that report it. */
@Keep
data class EntityEventModel(
    @JvmField var entityId: String = "",
    @JvmField var impressionId: String = "",
    @JvmField var event: String = "",
    @JvmField var index: Int = 0,
    @JvmField var sourceId: String = "",
    @JvmField var objectType: String = "",
    @JvmField var timeStamp: String = "",
    @JvmField var contentType: String = "",
    @JvmField var searchQuery: String = "",
    @JvmField var eventId: String = "",
    @JvmField var userId: String = "",
    @JvmField var source: String = "",
    @JvmField var position: Int = 0
)
