/*
 * Wraps content in a full-width, flat Card shaped by cornerRadius and paints gradientBrush on a
 * Box inside it. The Box sizes to content, so the gradient covers only that area and the surface
 * color shows around it.
 */
package viewall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A flat pitch card: rounded by [cornerRadius], on the theme's surface with [gradientBrush] painted
 * over it behind [content].
 */
@Composable
fun PurpleCard(
    modifier: Modifier = Modifier,
    cornerRadius: Dp = 16.dp,
    gradientBrush: Brush,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(cornerRadius),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp
    ) {
        Box(modifier = Modifier.background(gradientBrush)) {
            content()
        }
    }
}
