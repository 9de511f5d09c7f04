package app.tabs

/** A tap on a tab or control of a screen, as reported to analytics: what kind, its label and the screen. */
data class TabClickData(
    val category: String,
    val clickText: String,
    val screen: String
)
