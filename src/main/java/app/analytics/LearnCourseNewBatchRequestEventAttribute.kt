package app.analytics

import androidx.annotation.Keep

/** Values of the learn course new batch request event analytics event, filled in by the screens that report it. */
@Keep
data class LearnCourseNewBatchRequestEventAttribute(
    @JvmField var productId: String = "",
    @JvmField var target: String = "",
    @JvmField var screen: String = "",
    @JvmField var productName: String = "",
    @JvmField var productType: String = "",
    @JvmField var targetId: String = ""
)
