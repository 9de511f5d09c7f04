package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Colours and text of the small stats rows (accuracy, speed, attempts) of the practice cards, and
// the white ring around overlapping avatars.

fun Colors.statsBackground(): Color = if (isLight) Color(0xFFF1F3F4) else Color(0xFF2A2B2F)
fun Colors.statsLabelColor(): Color = if (isLight) Color(0xFF5F6368) else Color(0xFF9AA0A6)
fun Colors.statsValueColor(): Color = if (isLight) Color(0xFF1B1C1F) else Color(0xFFE8EAED)

val smallText = androidx.compose.ui.text.TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp)

fun whiteBorder(): Color = Color(0xFFFFFFFF)
