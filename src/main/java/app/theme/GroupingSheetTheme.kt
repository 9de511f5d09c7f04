package app.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.pass.pitch.DimensionUtils
import theme.BaseColors

/*
 * Colours and text styles of the masterclass grouping tag sheet (app.masterclass.grouping). The
 * "WithDarkSupport" colours follow the app's night mode (they are also read outside composition,
 * inside remember blocks); the light values are those of theme.BaseColors.
 */

private fun lightOrDark(light: Long, dark: Long): Color =
    Color(if (DimensionUtils.isDarkTheme()) dark else light)

fun grey10WithDarkSurfaceColorInDark(): Color = lightOrDark(0xFFF1F3F4, 0xFF2A2B2F)

/** The same colour for the given palette (e.g. MaterialTheme.colors). */
fun grey10WithDarkSurfaceColorInDark(colors: Colors): Color = BaseColors.grey10WithDarkSurfaceColorInDark(colors)

fun grey60WithDarkSupport(): Color = lightOrDark(0xFF80868B, 0xFF9AA0A6)

fun grey70WithDarkSupport(): Color = lightOrDark(0xFF5F6368, 0xFFBDC1C6)

fun subTextWithDarkSupport(): Color = lightOrDark(0xFF5F6368, 0xFF9AA0A6)

fun surfaceSecondary(): Color = lightOrDark(0xFFF5F6F8, 0xFF2A2B2F)

/** The "no goal found" block's gradient colour on the dark theme. */
fun emptyViewGradientDark(): Color = Color(0xFF1E1F22)

/** The ring of an unselected radio button on the dark and on the light theme. */
fun radioButtonUnselectedDark(): Color = Color(0xFF9AA0A6)
fun radioButtonUnselectedLight(): Color = Color(0xFF80868B)

/** A colour from a hex string such as "#FF8800", or null when it is missing or does not parse. */
fun parseColorOrNull(hex: String?): Color? = BaseColors.parseColorOrNull(hex)

/** The sheet's title and section headings. */
fun headingTextStyle(): TextStyle = theme.headingTextStyle

/** The title of a grouping tag row. */
fun tagTitleTextStyle(): TextStyle = theme.titleTextStyle
