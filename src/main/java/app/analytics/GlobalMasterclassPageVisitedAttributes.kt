package app.analytics

import androidx.annotation.Keep

/** Values of the global masterclass page visited analytics event, filled in by the screens that report it. */
@Keep
data class GlobalMasterclassPageVisitedAttributes(
    @JvmField var category: String = ""
)
