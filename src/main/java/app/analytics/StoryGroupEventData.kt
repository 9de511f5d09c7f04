package app.analytics

import androidx.annotation.Keep

/** Values of the peltedor component clicked analytics event, filled in by the story group cards. */
@Keep
data class StoryGroupEventData(
    @JvmField var action: String = "",
    @JvmField var value: String = "",
    @JvmField var extra: String = "",
    @JvmField var source: String = "",
    @JvmField var index: String = "",
    @JvmField var label: String = "",
    @JvmField var sourceType: SourceType = SourceType.Super
)
