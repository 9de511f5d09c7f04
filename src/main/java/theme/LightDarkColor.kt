package theme

import androidx.compose.ui.graphics.Color

/**
 * Pairs the light and dark values of one color so callers choose by theme.
 */
private data class LightDarkColor(
    val lightColor: Color,
    val darkColor: Color,
) {
    // Returns the light color when [isLight] is true, the dark one otherwise.
    fun colorFor(isLight: Boolean): Color {
        return if (isLight) lightColor else darkColor
    }
}
