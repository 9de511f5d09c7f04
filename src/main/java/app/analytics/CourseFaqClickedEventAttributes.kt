package app.analytics

import androidx.annotation.Keep

/** Values of the course faq clicked event analytics event, filled in by the screens that report it. */
@Keep
data class CourseFaqClickedEventAttributes(
    @JvmField var productId: String = "",
    @JvmField var productName: String = "",
    @JvmField var position: Int = 0,
    @JvmField var productType: String = "",
    @JvmField var screen: String = "",
    @JvmField var target: String = ""
)
