package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Colours of full-screen forms (the delivery address form): the screen behind the cards, the
// resting border of a text field and the label above the pincode field.

val Colors.screenBackground: Color get() = Color(if (isLight) 0xFFF1F3F4 else 0xFF121212)

val Colors.textFieldBorder: Color get() = Color(if (isLight) 0xFFDADCE0 else 0xFF44474C)

val Colors.pincodeLabel: Color get() = Color(if (isLight) 0xFF5F6368 else 0xFF9AA0A6)
