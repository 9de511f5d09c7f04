package palette

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import theme.BaseColors

// Colour of the loading placeholders of the masterclass series screen (app.compose.loading).

/** Fill of a loading placeholder: BaseColors' placeholder colour of the light or dark palette. */
val Colors.placeholderBackground: Color get() = if (isLight) BaseColors.placeholderLight() else BaseColors.placeholderDark()
