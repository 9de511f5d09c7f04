package app.settings.model

/**
 * The chosen theme: 0 is light, 1 is dark.
 */
data class Theme(
    val theme: Int
)
