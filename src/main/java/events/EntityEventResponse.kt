package events

import androidx.annotation.Keep

/** The tracker's answer to a posted entity event; callers only wait for it. */
@Keep
class EntityEventResponse
