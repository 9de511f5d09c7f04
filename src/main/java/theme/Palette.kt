package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

// Base palette of the app theme (see BaseTheme.kt): one brand blue on light and dark surfaces.
val primaryColor = Color(0xFF2D5DB0)
val onPrimaryColor = Color(0xFFFFFFFF)

val lightPrimaryVariantColor = Color(0xFF1F4587)
val lightSecondaryColor = Color(0xFF1A73E8)
val lightBackgroundColor = Color(0xFFF1F3F4)
val lightSurfaceColor = Color(0xFFFFFFFF)
val lightErrorColor = Color(0xFFD93025)
val lightOnBackgroundColor = Color(0xFF1B1C1F)

val darkVariantColor = Color(0xFF8AB4F8)
val darkSecondaryColor = Color(0xFF8AB4F8)
val darkBackgroundColor = Color(0xFF121212)
val darkSurfaceColor = Color(0xFF1E1F22)
val darkErrorColor = Color(0xFFF28B82)
val darkOnBackgroundColor = Color(0xFFE8EAED)
val darkOnSurfaceColor = Color(0xFFE8EAED)

/** The light or the dark value, as the palette [colors] is light or dark. */
internal fun pick(colors: Colors, light: Long, dark: Long): Color = pick(colors.isLight, light, dark)

internal fun pick(isLight: Boolean, light: Long, dark: Long): Color = Color(if (isLight) light else dark)
