package app.analytics

import androidx.annotation.Keep

/** Values of the question viewed analytics event, filled in by the screens that report it. */
@Keep
data class QuestionViewedAttributes(
    @JvmField var goalID: String = "",
    @JvmField var goalName: String = ""
)
