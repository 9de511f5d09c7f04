/*
 * Draws a rounded, elevated surface whose background is a diagonal highlight band that sweeps
 * across it forever, with the caller's content drawn on top. A BoxWithConstraints measures the
 * available width, and two looping float animations move both ends of a linear gradient. Each
 * frame reads those animated values while building the brush, so the composable re-runs and
 * redraws the background continuously while it stays on screen.
 */
package app.reviews

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.StartOffsetType
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * If a shape is passed in, shapeRadius has no effect, because it only feeds the default
 * RoundedCornerShape.
 */
@Composable
fun TbAppShimmer(
    modifier: Modifier = Modifier,
    shapeRadius: Dp = 14.dp,
    shape: Shape = RoundedCornerShape(shapeRadius),
    content: @Composable () -> Unit
) {
    // The constraints scope supplies maxWidth, which sets how far the band travels horizontally.
    BoxWithConstraints(modifier.fillMaxWidth()) {
        val density = LocalDensity.current
        val maxWidthPx = with(density) { maxWidth.toPx() }

        // Width of the band in pixels; twice this value is how far the gradient's start lags
        // behind its end on each axis.
        val shimmerWidthPx = with(density) { 150.dp.toPx() }
        val twoTimesWidth = 2 * shimmerWidthPx
        val infiniteTransition = rememberInfiniteTransition()
        // Linear sweep that restarts every 1500 ms plus a 10 ms delay, after a one-time 100 ms
        // start offset. At density 1 and 360 dp width, X runs 0 to 660 px, so the band begins
        // fully off the left edge and ends past the right edge.
        val animValX = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = maxWidthPx + twoTimesWidth,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1500, delayMillis = 10, easing = LinearEasing),
                initialStartOffset = StartOffset(100, StartOffsetType.Delay),
                repeatMode = RepeatMode.Restart
            )
        )
        // Vertical end runs 0 to 450 px at density 1 (150 + 300), in step with X, which tilts the
        // band diagonally.
        val animValY = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = shimmerWidthPx + twoTimesWidth,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1500, delayMillis = 10, easing = LinearEasing),
                initialStartOffset = StartOffset(100, StartOffsetType.Delay),
                repeatMode = RepeatMode.Restart
            )
        )

        val surfaceColor = MaterialTheme.colors.surface
        val highlightColor = MaterialTheme.colors.onSurface.copy(alpha = .3f)
        // The highlight appears twice, so the middle of the gradient is a flat highlighted stretch
        // rather than a single peak.
        val colors = listOf(surfaceColor, highlightColor, highlightColor, surfaceColor)
        // The start sits 2×band width up and to the left of the end, so the gradient spans a
        // fixed-length diagonal that slides with the animation.
        val brush = Brush.linearGradient(
            colors = colors,
            start = Offset(animValX.value - twoTimesWidth, animValY.value - twoTimesWidth),
            end = Offset(animValX.value, animValY.value)
        )
        Surface(
            elevation = 2.dp,
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            color = MaterialTheme.colors.surface,
            shape = shape
        ) {
            // The animated brush is painted over the Surface's plain surface color, and content()
            // is then laid out above it.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(brush)) {
                content()
            }
        }
    }
}
