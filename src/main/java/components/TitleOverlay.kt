package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Laid over a section title in its box: fades the title's end into the background, so a long
 * title runs out softly instead of being cut at the edge.
 */
@Composable
fun BoxScope.TitleOverlay(modifier: Modifier = Modifier) {
    val background = MaterialTheme.colors.background
    Spacer(
        modifier = modifier
            .matchParentSize()
            .background(
                Brush.horizontalGradient(
                    0.85f to Color.Transparent,
                    1f to background
                )
            )
    )
}
