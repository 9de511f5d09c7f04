package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Colours of the settings switches: a white thumb on a track in the accent colour when on, grey
// (lighter or darker with the theme) when off.

fun switchThumbColor(): Color = Color(0xFFFFFFFF)

fun Colors.switchCheckedTrackColor(): Color = Color(if (isLight) 0xFF2D5DB0 else 0xFF8AB4F8)

fun switchUncheckedTrackLight(): Color = Color(0xFFBDC1C6)

fun switchUncheckedTrackDark(): Color = Color(0xFF5F6368)
