package app.reviews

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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.shimmerSurface

/**
 * A loading placeholder: a box in the shimmer colour that pulses, with rounded corners of
 * [cornerRadius] (or [padding], or [radius] as the whole shape), drawn around the given content.
 * Screens name the box modifier and the content differently; the first one given is used.
 */
@Composable
fun showShimmer(
    modifier: Modifier = Modifier,
    padding: Dp? = null,
    content: (@Composable () -> Unit)? = null,
    cornerRadius: Dp? = null,
    shimmerModifier: Modifier? = null,
    radius: Shape? = null,
    customComposable: (@Composable () -> Unit)? = null,
    loadingColorProvider: (@Composable () -> Unit)? = null,
    loadingLambda: (@Composable () -> Unit)? = null,
) {
    val shape = radius ?: RoundedCornerShape(cornerRadius ?: padding ?: 8.dp)
    val pulse by rememberInfiniteTransition(label = "shimmer").animateFloat(
        initialValue = 1f,
        targetValue = 0.4f,
        animationSpec = infiniteRepeatable(tween(durationMillis = 800), RepeatMode.Reverse),
        label = "shimmerAlpha"
    )
    Box(
        (shimmerModifier ?: modifier)
            .clip(shape)
            .alpha(pulse)
            .background(shimmerSurface(MaterialTheme.colors))
    ) {
        (content ?: customComposable ?: loadingColorProvider ?: loadingLambda)?.invoke()
    }
}
