/*
 * Draws the join-series button's content inside a row: a small circular icon, a 3 dp gap and a
 * label, all switching together on the joined flag. The icon, its circle background, its tint, the
 * label text and the label colour are each chosen from the same boolean. False shows the add icon
 * and join text over the outline colour. True shows the tick icon and joined text over the primary
 * colour.
 */
package app.liveclass.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.BaseColors
import theme.AppTypography
import com.dornerio.tbapp.resource_module.R

// Icon and label shown inside the join series text button
@Composable
private fun RowScope.JoinSeriesButtonContent(joined: Boolean) {
    Image(
        painter = painterResource(
            id = if (!joined) R.drawable.ic_add else R.drawable.ic_tick
        ),
        contentDescription = null,
        modifier = Modifier
            .size(14.dp)
            .clip(CircleShape)
            .background(
                when {
                    // Clip comes before background in the chain, so the fill is painted as a 14 dp
                    // circle instead of a square.
                    !joined -> BaseColors.outlineColor(MaterialTheme.colors)
                    else -> MaterialTheme.colors.primary
                }
            ),
        contentScale = ContentScale.Fit,
        colorFilter = ColorFilter.tint(
            when {
                !joined -> MaterialTheme.colors.onSurface
                else -> BaseColors.paragraph(MaterialTheme.colors)
            }
        )
    )
    Spacer(modifier = Modifier.size(3.dp))
    androidx.compose.material.Text(
        text = stringResource(
            id = if (joined) R.string.joined_text else R.string.join_series_text
        ), color = when {
            // The label colour follows the same rule as the icon tint, so both parts change colour
            // together.
            !joined -> MaterialTheme.colors.onSurface
            else -> BaseColors.paragraph(MaterialTheme.colors)
        }, style = AppTypography.titleSmall
    )
}
