package app.analytics

import androidx.annotation.Keep

/** Values of the study group changed analytics event, filled in by the screens that report it. */
@Keep
data class StudyGroupChangedAttributes(
    @JvmField var category: String = "",
    @JvmField var label: String = ""
)
