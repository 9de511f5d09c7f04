/*
 * Offers each theme colour in several forms. A plain val holds a fixed colour; where a
 * palette-aware form exists, it is the light value. Colors extension properties and functions pass
 * the palette to BaseColors or to Palette.kt's pick, which chooses the light or dark value on
 * isLight. Functions that take Colors are renamed for the JVM. The no-argument @Composable forms
 * read MaterialTheme.colors, so they can only run inside composition. Only grey60WithDarkSupport
 * has a no-argument form that reads the saved theme preference instead.
 */
package theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.goal.state.AppPrefs

// Theme colours read as properties or functions of the Material palette; the plain values are the
// light ones.

val paragraph: Color = Color(0xFF5F6368)
/**
 * The property compiles to getParagraph(Colors) and the function to paragraph(Colors), so both can
 * exist.
 */
val Colors.paragraph: Color get() = BaseColors.paragraph(this)
fun Colors.paragraph(): Color = BaseColors.paragraph(this)
/**
 * The extension above also compiles to paragraph(Colors). Without the new name the two would clash
 * on the JVM.
 */
@JvmName("paragraphFor")
fun paragraph(colors: Colors): Color = BaseColors.paragraph(colors)
/**
 * Reads the current MaterialTheme palette, so the colour follows the theme in composition.
 */
@Composable
fun paragraph(): Color = MaterialTheme.colors.paragraph

val secondaryTextColor: Color = Color(0xFF5F6368)
val Colors.secondaryTextColor: Color get() = BaseColors.secondaryTextColor(this)
/**
 * Passes to the same BaseColors function as secondaryTextColor, so the two always match.
 */
val Colors.subtitleColor: Color get() = BaseColors.secondaryTextColor(this)
fun Colors.secondaryTextColor(): Color = BaseColors.secondaryTextColor(this)

val subTextWithDarkSupport: Color = Color(0xFF5F6368)
val Colors.subTextWithDarkSupport: Color get() = BaseColors.subTextWithDarkSupport(this)
fun Colors.subTextWithDarkSupport(): Color = BaseColors.subTextWithDarkSupport(this)
@JvmName("subTextWithDarkSupportFor")
fun subTextWithDarkSupport(colors: Colors): Color = BaseColors.subTextWithDarkSupport(colors)
@Composable
fun subTextWithDarkSupport(): Color = MaterialTheme.colors.subTextWithDarkSupport

/**
 * The plain value equals dividerColor's, but the palette forms call a different BaseColors
 * function.
 */
val surfaceDivider: Color = Color(0xFFE3E5E8)
val Colors.surfaceDivider: Color get() = BaseColors.surfaceDivider(this)
fun Colors.surfaceDivider(): Color = BaseColors.surfaceDivider(this)
@JvmName("surfaceDividerFor")
fun surfaceDivider(colors: Colors): Color = BaseColors.surfaceDivider(colors)

val dividerColor: Color = Color(0xFFE3E5E8)
val Colors.dividerColor: Color get() = BaseColors.dividerColor(this)
fun Colors.dividerColor(): Color = BaseColors.dividerColor(this)
@Composable
fun dividerColor(): Color = MaterialTheme.colors.dividerColor

/**
 * This colour has no plain val, so code outside composition needs a Colors to get it.
 */
val Colors.surfaceSecondary: Color get() = BaseColors.surfaceSecondary(this)
fun Colors.surfaceSecondary(): Color = BaseColors.surfaceSecondary(this)
@Composable
fun surfaceSecondary(): Color = MaterialTheme.colors.surfaceSecondary

val shadowColor: Color = Color(0x1F000000)
val Colors.shadowColor: Color get() = BaseColors.shadowColor(this)

/**
 * Passes to BaseColors, unlike cardBackgroundColor below, which picks its own values.
 */
val Colors.cardBackground: Color get() = BaseColors.cardBackground(this)
val Colors.cardBorder: Color get() = BaseColors.cardBorder(this)
@Composable
fun cardBackground(): Color = MaterialTheme.colors.cardBackground

val Colors.titleTextColor: Color get() = BaseColors.titleTextColor(this)
@JvmName("titleTextColorFor")
fun titleTextColor(colors: Colors): Color = BaseColors.titleTextColor(colors)

/**
 * The no-argument form below ignores the palette. A stored theme of 1 gives 0xFF9AA0A6; any other
 * value gives 0xFF80868B.
 */
val Colors.grey60WithDarkSupport: Color get() = BaseColors.grey60WithDarkSupport(this)
fun Colors.grey60WithDarkSupport(): Color = BaseColors.grey60WithDarkSupport(this)
/** Not composable: its callers build brushes and lists outside composition, so it follows the saved theme preference. */
fun grey60WithDarkSupport(): Color = pick(AppPrefs.getTheme() != 1, 0xFF80868B, 0xFF9AA0A6)

val Colors.shadowElevationColorWithDarkSupport: Color get() = BaseColors.shadowElevationColorWithDarkSupport(this)
fun Colors.shadowElevationColorWithDarkSupport(): Color = BaseColors.shadowElevationColorWithDarkSupport(this)
@JvmName("shadowElevationColorWithDarkSupportFor")
fun shadowElevationColorWithDarkSupport(colors: Colors): Color = BaseColors.shadowElevationColorWithDarkSupport(colors)

/**
 * A fixed light colour for callers that have no palette.
 */
val grey10WithDarkSurfaceColorInDark: Color = Color(0xFFF1F3F4)
val Colors.grey10WithDarkSurfaceColorInDark: Color get() = BaseColors.grey10WithDarkSurfaceColorInDark(this)
fun Colors.grey10WithDarkSurfaceColorInDark(): Color = BaseColors.grey10WithDarkSurfaceColorInDark(this)
@Composable
fun grey10WithDarkSurfaceColorInDark(): Color = MaterialTheme.colors.grey10WithDarkSurfaceColorInDark

/**
 * Fixed light and dark divider colours for callers that choose the mode themselves.
 */
val dividerColorLight: Color = Color(0xFFE3E5E8)

val dividerColorDark: Color = Color(0xFF3C4043)

/**
 * The same value as Palette.kt's primaryColor.
 */
val accentColor: Color = Color(0xFF2D5DB0)
val Colors.accentColor: Color get() = BaseColors.accentColor(this)

/**
 * The same value as FormColors' light textFieldBorder.
 */
val surfaceBorder: Color = Color(0xFFDADCE0)
val Colors.surfaceBorder: Color get() = BaseColors.surfaceBorder(this)

val shimmerSurface: Color = Color(0xFFE8EAED)
/**
 * The light value equals the plain val; dark mode uses a dark grey.
 */
fun Colors.shimmerSurface(): Color = pick(this, 0xFFE8EAED, 0xFF2C2E33)
/**
 * Renamed because fun Colors.shimmerSurface() also compiles to shimmerSurface(Colors).
 */
@JvmName("shimmerSurfaceFor")
fun shimmerSurface(colors: Colors): Color = pick(colors, 0xFFE8EAED, 0xFF2C2E33)

val offerTimerColor: Color = Color(0xFFE8710A)
/**
 * A theme of light gives 0xFFE8710A, the plain value; dark gives a lighter orange.
 */
val Colors.offerTimerColor: Color get() = pick(this, 0xFFE8710A, 0xFFFDB36B)

val labelTextColor: Color = Color(0xFF5F6368)
/**
 * Uses the same light and dark greys as FormColors' pincodeLabel.
 */
val Colors.labelTextColor: Color get() = pick(this, 0xFF5F6368, 0xFF9AA0A6)
@Composable
fun labelTextColor(): Color = MaterialTheme.colors.labelTextColor

/**
 * A fixed gold for callers with no palette; the palette forms pass to BaseColors.
 */
val goldWithLightSupport: Color = Color(0xFFC9A227)
val Colors.goldWithLightSupport: Color get() = BaseColors.goldWithLightSupport(this)
fun Colors.goldWithLightSupport(): Color = BaseColors.goldWithLightSupport(this)

/** Tag text: BaseColors.tagTextColor's orange in light mode, a lighter orange in dark. */
val Colors.tagTextColorWithDarkSupport: Color get() = pick(this, 0xFFE8710A, 0xFFF7B27A)

/**
 * Uses the same values as Palette.kt's lightBackgroundColor and darkBackgroundColor.
 */
val Colors.cardBackgroundColor: Color get() = pick(this, 0xFFF1F3F4, 0xFF121212)

/**
 * Chosen entirely by BaseColors for the given palette.
 */
val Colors.buttonBackground: Color get() = BaseColors.buttonBackground(this)

/** The label colour of a tab that is not selected. */
val Colors.tabUnselectedColor: Color get() = BaseColors.secondaryTextColor(this)

/** The accent of call-to-action highlights (the WhatsApp green of the report-card prompt). */
val Colors.highlightColor: Color get() = if (isLight) Color(0xFF1DA851) else Color(0xFF25D366)
