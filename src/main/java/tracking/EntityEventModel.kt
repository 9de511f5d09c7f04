package tracking

import androidx.annotation.Keep

/** An entity the student opened, posted to the event tracker. */
@Keep
data class EntityEventModel(
    val entityId: String = "",
    val entityType: String = ""
)
