package app.analytics

import androidx.annotation.Keep

/** Values of the galve van quiz submitted analytics event, filled in by the screens that report it. */
@Keep
data class GalveVanQuizSubmittedAttributes(
    @JvmField var entityID: String = "",
    @JvmField var language: String = "",
    @JvmField var type: String = "",
    @JvmField var screen: String = "",
    @JvmField var clickText: String = "",
    @JvmField var viewCount: Int = 0,
    @JvmField var target: String = "",
    @JvmField var entityName: String = "",
    @JvmField var watchTime: Long = 0L
)
