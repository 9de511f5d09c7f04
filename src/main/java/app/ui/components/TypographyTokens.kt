package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.fontFamily

// Text styles and text colours of the ui kit by their token names (size and weight in the name):
// the renewal cards of the subscription screens use them.

fun buttonMedium(): TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 20.sp)

fun buttonSmall(): TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp)

fun captionMedium(): TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 12.sp, fontWeight = FontWeight.Medium, lineHeight = 16.sp)

fun subtitleMedium(): TextStyle = TextStyle(fontFamily = fontFamily, fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp)

/** Paragraph text on a dark surface. */
fun paragraphInDark(): Color = Color(0xFF9AA0A6)
