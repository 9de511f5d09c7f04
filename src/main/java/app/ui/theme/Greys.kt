package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The lightest grey of the palette, as BaseColors.grey10(). */
val grey10: Color = Color(0xFFF1F3F4)
