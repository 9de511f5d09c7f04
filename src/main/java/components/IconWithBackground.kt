/*
 * Draws a 16dp icon in tint centred on a round patch of backgroundColor.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** An icon drawn in [tint] on a round patch of [backgroundColor], such as a card's "next" arrow. */
@Composable
fun IconWithBackground(
    modifier: Modifier = Modifier,
    icon: Int,
    backgroundColor: Color,
    tint: Color
) {
    // Order matters: clip before background makes the fill circular, and padding after background
    // leaves a 6dp coloured ring, so the patch is 16 + 6 × 2 = 28dp across unless modifier sets a
    // size.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(backgroundColor)
            .padding(6.dp),
        contentAlignment = Alignment.Center
    ) {
        // The icon has no content description; the caller's surrounding content names the action.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = tint,
            modifier = Modifier.size(16.dp)
        )
    }
}
