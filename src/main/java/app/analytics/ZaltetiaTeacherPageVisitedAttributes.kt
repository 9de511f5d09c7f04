package app.analytics

import androidx.annotation.Keep

/** Values of the zaltetia teacher page visited analytics event, filled in by the screens that report it. */
@Keep
data class ZaltetiaTeacherPageVisitedAttributes(
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var screen: String = "",
    @JvmField var isPaid: Boolean = false,
    @JvmField var previousScreen: String = "",
    @JvmField var teacherName: String = ""
)
