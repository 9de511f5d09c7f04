package app.analytics.events

import androidx.annotation.Keep

/** Values of the goal language filter analytics event, filled in by the screens that report it. */
@Keep
data class GoalPitchBannerAttributes(
    @JvmField var goalId: String = "",
    @JvmField var clickText: String = "",
    @JvmField var screen: String = "",
    @JvmField var goalName: String = "",
    @JvmField var versionNumber: String = ""
)
