package app.analytics

import androidx.annotation.Keep

/** Values of the study practice paused analytics event, filled in by the screens that report it. */
@Keep
data class StudyPracticePausedAttributes(
    @JvmField var entityId: String = "",
    @JvmField var entityName: String = "",
    @JvmField var superGroup: String = "",
    @JvmField var target: String = "",
    @JvmField var chapterId: String = "",
    @JvmField var chapterName: String = "",
    @JvmField var sectionId: String = "",
    @JvmField var sectionName: String = ""
)
