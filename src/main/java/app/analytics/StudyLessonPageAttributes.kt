package app.analytics

import androidx.annotation.Keep

/** Values of the study lesson page visited analytics event, filled in by the screens that report it. */
@Keep
class StudyLessonPageAttributes {
    private var screen: String = ""
    private var group: String = ""

    fun getScreen() = screen
    fun setScreen(value: String?) { screen = value ?: "" }
    fun getGroup() = group
    fun setGroup(value: String?) { group = value ?: "" }
}
