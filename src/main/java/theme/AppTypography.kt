/*
 * Defines the app's text styles as top-level TextStyle values and gathers most of them into the
 * Material typography used by the themes. A style with no fontFamily gets defaultFontFamily once
 * it goes through Typography. A style used directly, outside the theme, keeps only the family it
 * declares.
 */
package theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dornerio.ui_kit.R


// Load font family
val fontFamily =
    FontFamily(
        Font(R.font.roboto_regular, weight = FontWeight.Normal),
        Font(R.font.roboto_medium, weight = FontWeight.Medium),
        Font(R.font.roboto_bold, weight = FontWeight.Bold),
    )

/**
 * Goes into the h1 slot below. Slot names do not follow these names: headlineSmall becomes h2,
 * titleLarge becomes h3, and so on.
 */
val headlineLarge =
    TextStyle(
        fontSize = 24.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 32.sp,
    )

val headlineSmall =
    TextStyle(
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 28.sp,
    )

val titleLarge =
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
    )

val titleMedium =
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
    )

/**
 * This style is not passed into typography, so it sets fontFamily itself. Its other values match
 * titleLarge.
 */
val titleSmall =
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
        fontFamily = fontFamily,
    )

val bodyLarge =
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 24.sp,
    )

val bodyMedium =
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = fontFamily,
        lineHeight = 20.sp,
    )

val bodySmall =
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 18.sp,
    )

val labelLarge =
    TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 24.sp,
    )

val labelMedium =
    TextStyle(
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 20.sp,
    )

/**
 * Letter spacing is a Double in sp (Double.sp), unlike the whole-number sizes above.
 */
val labelSmall =
    TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
        letterSpacing = 0.15.sp,
    )

/**
 * This top-level caption is not the Typography caption slot, which gets labelSmall. It is used
 * only where code names it directly.
 */
val caption =
    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
        letterSpacing = 0.25.sp,
    )

val overline =
    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp,
        letterSpacing = 0.25.sp,
    )

/**
 * No lineHeight is set, so the line height comes from the font or from any style this one is
 * merged with.
 */
val micro =
    TextStyle(
        fontSize = 10.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.03.sp,
    )

val tiny =
    TextStyle(
        fontSize = 7.sp,
        fontWeight = FontWeight.Normal,
        letterSpacing = 0.04.sp,
    )

/**
 * Slots not named here, such as subtitle2, keep Material's defaults, and defaultFontFamily is
 * applied to them too.
 */
val typography =
    Typography(
        defaultFontFamily = fontFamily,
        h1 = headlineLarge,
        h2 = headlineSmall,
        h3 = titleLarge,
        h4 = titleMedium,
        h5 = bodyLarge,
        subtitle1 = bodyMedium,
        body1 = bodySmall,
        body2 = labelLarge,
        button = labelMedium,
        caption = labelSmall,
        overline = overline,
    )
