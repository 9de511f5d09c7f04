package app.analytics

import androidx.annotation.Keep

/** Values of the lesson event analytics event, filled in by the screens that report it. */
@Keep
data class LessonEventAttributes(
    @JvmField var entityId: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var label: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var type: String = "",
    /** The poll question on screen when the video started, if any. */
    @JvmField var praxisQuestion: String = ""
)
