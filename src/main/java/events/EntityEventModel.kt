package events

import androidx.annotation.Keep

/**
 * An event posted to the event tracker: what was opened or clicked (event, object type, event id),
 * where (source, content type, search query, position and index), when (timeStamp in milliseconds)
 * and by whom. Fields left null are not sent.
 */
@Keep
data class EntityEventModel(
    @JvmField var event: String? = null,
    @JvmField var index: Int? = null,
    @JvmField var sourceId: String? = null,
    @JvmField var objectType: String? = null,
    @JvmField var timeStamp: Long? = null,
    @JvmField var position: Int? = null,
    @JvmField var contentType: String? = null,
    @JvmField var searchQuery: String? = null,
    @JvmField var impressionId: String? = null,
    @JvmField var entityType: String? = null,
    @JvmField var eventId: String? = null,
    @JvmField var userId: String? = null,
    @JvmField var source: String? = null,
    @JvmField var entityId: String? = null
)
