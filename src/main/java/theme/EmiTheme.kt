package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Colours of the EMI screens: the "secure payment" strip, the auto-EMI info box and the help banner.

val Colors.secureStripBackground: Color get() = if (isLight) Color(0xFFE8F7EE) else Color(0xFF173324)
val Colors.secureIconTint: Color get() = if (isLight) Color(0xFF1E8E4F) else Color(0xFF5FD391)
val Colors.secureText: Color get() = if (isLight) Color(0xFF17633A) else Color(0xFFB8EDCD)

fun Colors.autoEmiInfoBackground(): Color = if (isLight) Color(0xFFEAF2FF) else Color(0xFF1A2A44)
fun Colors.helpBannerBackground(): Color = if (isLight) Color(0xFFFFF6DD) else Color(0xFF3A3220)

fun chevronBackgroundDark(): Color = Color(0xFF3A3F4B)
fun chevronBackgroundLight(): Color = Color(0xFFE6E8EE)
