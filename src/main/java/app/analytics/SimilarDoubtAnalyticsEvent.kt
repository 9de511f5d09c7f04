package app.analytics

import androidx.annotation.Keep

/** Values of the user satisfaction similar doubt analytics event, filled in by the screen that reports it. */
@Keep
data class SimilarDoubtAnalyticsEvent(
    @JvmField var matched: String = "",
    @JvmField var eventType: String = "",
    @JvmField var doubtId: String = "",
    @JvmField var feedback: String = "",
    @JvmField var doubtType: String = ""
)
