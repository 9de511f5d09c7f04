package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** Styles and colours of the select (course selling) cards. */
val headingStyle = headingTextStyle

/** Blue accent for links and highlighted text on light cards. */
val accentTextColor: Color = Color(0xFF2D5DB0)

/** A card's background when the server sends no colour for it. */
val Colors.defaultCardColor: Color get() = if (isLight) Color.White else Color(0xFF1E1E1E)

/** A card's background on the dark theme. */
val themedCardBackground: Color = Color(0xFF1E1E1E)
