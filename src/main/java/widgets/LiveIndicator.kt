/*
 * Draws an 8 dp circle in the live colour whose alpha pulses without end.
 */
package widgets

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import theme.BaseColors

/** The pulsing red dot that marks something as live. */
@Composable
fun LiveIndicator(modifier: Modifier = Modifier) {
    // The transition is remembered, so it keeps running across recompositions instead of starting
    // over.
    val transition = rememberInfiniteTransition(label = "live")
    // Each 800 ms tween takes alpha from 1 down to 0.3, and Reverse plays it back up. One full
    // pulse therefore lasts 1.6 s.
    val alpha by transition.animateFloat(
        initialValue = 1f,
        targetValue = 0.3f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "liveAlpha"
    )
    // alpha sits before background in the modifier chain, so the fade applies to the drawn dot.
    Box(
        modifier = modifier
            .size(8.dp)
            .alpha(alpha)
            .background(BaseColors.liveDateGradientStart(), CircleShape)
    )
}
