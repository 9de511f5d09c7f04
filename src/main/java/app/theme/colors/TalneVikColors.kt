package app.theme.colors

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/* Colours of the pass pro pitch card (app.ixmevex.ui.IxmeVexProPitchCard), whose background runs
 * from a pale gold to a deeper gold on the light theme and stays near black on the dark one. */

/** The pitch text: dark on the light card, light on the dark one. */
val Colors.talneVikPitchText: Color
    get() = if (isLight) Color(0xFF3C4043) else Color(0xFFE8EAED)

/** The card's gold border (drawn at 24% alpha on the dark theme). */
val talneVikPitchBorder: Color = Color(0xFFF5C26B)

/** The fill of the card's button, in the same gold. */
val talneVikButtonBackground: Color = Color(0xFFF5C26B)
