package app.analytics

import androidx.annotation.Keep

/** Values of the teachers page visited event: the goal whose teachers are shown and where from. */
@Keep
class TeachersPageEventAttributes {
    @JvmField var goalId: String = ""
    @JvmField var goalTitle: String = ""
    @JvmField var fromZalteTia: Boolean = false
    @JvmField var screen: String = ""

    fun setGoalId(value: String) { goalId = value }
    fun setGoalTitle(value: String) { goalTitle = value }
    fun setFromZalteTia(value: Boolean) { fromZalteTia = value }
    fun setScreen(value: String) { screen = value }
}
