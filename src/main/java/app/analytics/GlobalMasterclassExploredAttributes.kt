package app.analytics

import androidx.annotation.Keep

/** Values of the global masterclass explored analytics event: the page explored and the source of the click. */
@Keep
data class GlobalMasterclassExploredAttributes(
    var category: String? = "",
    var clickText: String? = ""
) {
    var pageName: String?
        get() = category
        set(value) { category = value }
    var source: String?
        get() = clickText
        set(value) { clickText = value }
}
