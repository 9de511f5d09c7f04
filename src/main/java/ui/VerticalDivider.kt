/*
 * Draws a full-height vertical line of a given colour and thickness, optionally inset from the
 * start edge.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun VerticalDivider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    thickness: Dp = Dp.Hairline,
    startPadding: Dp = 0.dp
) {
    // Padding comes before width, so it adds space outside the line rather than shrinking the
    // coloured area.
    val divider = modifier.then(if (startPadding != 0.dp) Modifier.padding(start = startPadding) else Modifier)
    // A hairline thickness is drawn as a single physical pixel
    val actualThickness = if (thickness == Dp.Hairline) (1f / LocalDensity.current.density).dp else thickness
    // Dp.Hairline equals a zero width, hence the conversion above; at density 2.5 it yields 0.4dp,
    // which is one pixel.
    Box(
        divider
            .fillMaxHeight()
            .width(actualThickness)
            .background(color = color)
    )
}
