package app.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import theme.BaseColors

/* Colours of the goal welcome (post purchase) screen, app.obdaria.ObdaRiaScreen, over theme.BaseColors. */

/** The brand blue of the current theme. */
val Colors.brandColor: Color get() = BaseColors.brandColor()

/** Background of the round icons in the benefit rows. */
val Colors.iconBackground: Color get() = BaseColors.iconBackground(this)

/** Label of the light button drawn on the dark theme. */
val buttonTextDark: Color = Color(0xFF202124)
