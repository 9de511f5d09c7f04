package app.analytics

import androidx.annotation.Keep

/** Values of the study group changed analytics event, filled in by the screens that report it. */
@Keep
data class StudyGroupChangedAttributes(
    @JvmField var category: String = "",
    @JvmField var label: String = ""
) {
    /** The group chosen now, sent as the category. */
    fun setNewGroup(group: String) {
        category = group
    }

    /** The group chosen before, sent as the label. */
    fun setOldGroup(group: String) {
        label = group
    }
}
