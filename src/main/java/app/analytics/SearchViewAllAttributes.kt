package app.analytics

import androidx.annotation.Keep

/** Values of the search view all analytics event, filled in by the screens that report it. */
@Keep
data class SearchViewAllAttributes(
    @JvmField var screen: String = "",
    @JvmField var type: String = ""
)
