package tracking

import androidx.annotation.Keep

/** The tracker's answer to a posted event. */
@Keep
data class EntityEventResponse(
    val success: Boolean = false,
    val message: String? = null
)
