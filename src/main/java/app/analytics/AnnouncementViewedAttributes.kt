package app.analytics

import androidx.annotation.Keep

/** Values of the announcement viewed analytics event, filled in by the screens that report it. */
@Keep
data class AnnouncementViewedAttributes(
    @JvmField var goalName: String = ""
)
