/*
 * Contract for reading or setting the status bar's light appearance and for applying its color.
 */
package statusbar

import androidx.compose.ui.graphics.Color

interface StatusBarStyle {
    fun isLightStatusBars(): Boolean
    fun setLightStatusBars(isLight: Boolean)
    fun applyColor(
        color: Color,
        forDarkMode: Boolean,
        transformColorForLightContent: (Color) -> Color
    )
}
