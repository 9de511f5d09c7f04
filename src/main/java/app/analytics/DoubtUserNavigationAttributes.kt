package app.analytics

import androidx.annotation.Keep

/** Values of the doubt user navigation analytics event, filled in by the screens that report it. */
@Keep
data class DoubtUserNavigationAttributes(
    @JvmField var category: String = "",
    @JvmField var type: String = "",
    @JvmField var viewCount: Int = 0,
    @JvmField var watchTime: Long = 0L
)
