package app.analytics

import androidx.annotation.Keep

/** Values of the study lesson paused analytics event, filled in by the screens that report it. */
@Keep
data class StudyLessonPausedEventAttributes(
    @JvmField var entityID: String = "",
    @JvmField var screen: String = "",
    @JvmField var type: String = "",
    @JvmField var entityName: String = "",
    @JvmField var superGroup: String = "",
    @JvmField var chapterID: String = "",
    @JvmField var sectionName: String = "",
    @JvmField var chapterName: String = "",
    @JvmField var sectionID: String = ""
)
