package app.analytics

import androidx.annotation.Keep

/** Values of the doubt filter event analytics event, filled in by the screens that report it. */
@Keep
data class DoubtFilterEventAttributes(
    @JvmField var studentId: String = "",
    @JvmField var type: String = "",
    @JvmField var noOfFilters: String = ""
)
