/*
 * Draws a rounded strength meter whose background is the dark-aware fill for the level, holding a
 * row of small boxes, one per segment, spaced 2dp apart.
 */
package app.calvevia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun StrengthIndicator(
    segments: Int,
    level: Int
) {
    val color = strengthDarkAwareColor(level, MaterialTheme.colors)

    Row(
        modifier = Modifier
            .background(color = color, shape = RoundedCornerShape(4.dp))
            .padding(vertical = 4.dp, horizontal = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // segments
        for (i in 1..segments) {
            // Segments count from 1, so with segments = 5 and level 3, boxes 1–3 get the level's
            // track color and 4–5 the surface color; a level above segments fills every box, level
            // 0 fills none, and segments = 0 gives the empty range 1..0, so no boxes are drawn.
            val segColor = if (i <= level) {
                strengthTrackColor(level, MaterialTheme.colors)
            } else {
                MaterialTheme.colors.surface
            }
            Box(
                modifier = Modifier
                    .width(6.dp)
                    .height(12.dp)
                    .background(
                        color = segColor,
                        shape = RoundedCornerShape(2.dp)
                    )
            )
        }
    }
}
