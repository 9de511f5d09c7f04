package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Colours of the book pages: the target chips' fill, light or dark with the theme. */
val Colors.chipBackground: Color get() = if (isLight) BaseColors.chipBackground() else BaseColors.chipBackgroundDark
