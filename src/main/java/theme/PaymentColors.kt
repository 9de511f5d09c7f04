package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Colours of the payment screens: the background of a small tag (for instance the instalment
// number next to an EMI payment).

val Colors.tagBackground: Color get() = Color(if (isLight) 0xFFF1F3F4 else 0xFF2D2E31)
