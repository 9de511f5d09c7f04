package app.analytics3

import androidx.annotation.Keep

/** Values of the zaltetia free tests analytics event, filled in by the screens that report it. */
@Keep
data class ZaltetiaFreeTestsAttributes(
    @JvmField var goalId: String = "",
    @JvmField var goalName: String = "",
    @JvmField var screen: String = "",
    @JvmField var goalTitle: String = "",
    @JvmField var pageType: String = ""
)
