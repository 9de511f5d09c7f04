package app.analytics

import androidx.annotation.Keep

/** Values of the course test submitted analytics event, filled in by the screens that report it. */
@Keep
data class CourseTestSubmittedAttributes(
    @JvmField var entityID: String = "",
    @JvmField var productID: String = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var productName: String = "",
    @JvmField var target: String = "",
    @JvmField var entityName: String = ""
)
