package app.analytics3

import androidx.annotation.Keep

/** Values of the test analysis page visited analytics event, filled in by the screens that report it. */
@Keep
data class TestAnalysisPageVisitedAttributes(
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = "",
    @JvmField var screen: String = "",
    @JvmField var testId: String = "",
    @JvmField var testName: String = "",
    @JvmField var coursrId: String = "",
    @JvmField var lessonId: String = "",
    @JvmField var pageName: String = ""
)
