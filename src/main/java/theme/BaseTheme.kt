/*
 * Builds light and dark Material color palettes from shared color values and provides composables
 * that wrap content in MaterialTheme with one of those palettes and the shared typography.
 * appTheme chooses the palette from isDarkThemeEnabled, onlyDarkTheme always uses the dark one,
 * and BaseTheme forwards to appTheme. Each wraps the content in a Box aligned to the top start.
 */
package theme

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import utils.isDarkThemeEnabled

/**
 * secondary and secondaryVariant share one color, and onSurface reuses primaryColor rather than a
 * separate light on-surface value.
 */
private val lightColors =
    androidx.compose.material.lightColors(
        primary = primaryColor,
        primaryVariant = lightPrimaryVariantColor,
        secondary = lightSecondaryColor,
        secondaryVariant = lightSecondaryColor,
        background = lightBackgroundColor,
        surface = lightSurfaceColor,
        error = lightErrorColor,
        onPrimary = onPrimaryColor,
        onSecondary = onPrimaryColor,
        onBackground = lightOnBackgroundColor,
        onSurface = primaryColor,
        onError = onPrimaryColor,
    )

/**
 * primaryVariant and secondaryVariant share darkVariantColor. primary, onPrimary, onSecondary and
 * onError are the same as in lightColors.
 */
private val darkColors =
    androidx.compose.material.darkColors(
        primary = primaryColor,
        primaryVariant = darkVariantColor,
        secondary = darkSecondaryColor,
        secondaryVariant = darkVariantColor,
        background = darkBackgroundColor,
        surface = darkSurfaceColor,
        error = darkErrorColor,
        onPrimary = onPrimaryColor,
        onSecondary = onPrimaryColor,
        onBackground = darkOnBackgroundColor,
        onSurface = darkOnSurfaceColor,
        onError = onPrimaryColor,
    )

@Composable
fun onlyDarkTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = darkColors,
        typography = typography,
        content = {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier,
                content = { content() },
            )
        },
    )
}

@Composable
fun appTheme(content: @Composable () -> Unit) {
    // The palette is chosen each time appTheme composes, so a recomposition picks up the current
    // result of isDarkThemeEnabled.
    val colors = if (isDarkThemeEnabled()) darkColors else lightColors

    MaterialTheme(
        colors = colors,
        typography = typography,
        content = {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier,
                content = { content() },
            )
        },
    )
}

/** The app theme under its older name. */
@Composable
fun BaseTheme(content: @Composable () -> Unit) = appTheme(content)
