/*
 * Supplies background brushes and a dark-mode check: a fixed three-stop vertical gradient, a
 * horizontal gradient between BaseColors' two red gradient colours, and a flag from the Material
 * theme.
 */
package app.ui.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import theme.BaseColors

/**
 * Stop offsets are fractions of the height, so the middle colour sits at about half way.
 */
fun lightGradientBackground(): Brush = Brush.verticalGradient(
    colorStops = *arrayOf(
        0.0278f to Color(0xFFCDB968),
        0.524f to Color(0xFFE5D88B),
        1f to Color(0xFFC7AC7A),
    )
)

@Composable
fun isDarkMode(): Boolean {
    return MaterialTheme.colors.isLight.not() // not(light) == dark
}

@Composable
fun redHorizontalGradientBackground(): Brush {
    return Brush.horizontalGradient(
        colors = listOf(
            BaseColors.redGradientStart(),
            BaseColors.redGradientEnd()
        )
    )
}
