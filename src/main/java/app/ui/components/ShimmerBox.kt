/*
 * Draws a loading placeholder whose background is a horizontal gradient that slides to the right
 * without end. An infinite transition drives one float from 0 to 1000 every 1200 ms. Each frame
 * rebuilds a three-stop brush from that float and paints it behind the clipped box, so the content
 * sits over the moving band.
 */
package app.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import theme.shimmerSurface

/**
 * A loading placeholder: a rounded box of [cornerRadius] whose surface colour sweeps to a lighter
 * shade and back, with [content] drawn on top.
 */
@Composable
fun ShimmerBox(modifier: Modifier = Modifier, cornerRadius: Dp, content: @Composable () -> Unit) {
    val base = MaterialTheme.colors.shimmerSurface()
    val highlight = base.copy(alpha = 0.4f)
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Linear easing with Restart makes the band jump back to the left once the offset reaches 1000
    // px, instead of sweeping back.
    val offset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(1200, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerOffset"
    )
    // The gradient spans the 300 px that end at the offset. At offset 500 the highlight stop sits
    // at x = 350. Outside the span, the default clamping repeats the base colour.
    val brush = Brush.linearGradient(
        colors = listOf(base, highlight, base),
        start = Offset(offset - 300f, 0f),
        end = Offset(offset, 0f)
    )
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(cornerRadius))
            .background(brush)
    ) {
        content()
    }
}
