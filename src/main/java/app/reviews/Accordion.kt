/*
 * Draws one collapsible row whose open state is not stored here but derived from comparing
 * selectedIndex with its own index, so the parent owns the state and must pass the value reported
 * through onClick back in as selectedIndex for anything to change. A parent keeping a single
 * selected index across rows with distinct indices therefore has at most one row open at a time.
 * The title always shows. When open, the subtitle animates into view and the arrow icon turns
 * upside down.
 */
package app.reviews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.paragraph

@Composable
fun AccordionItem(
    title: String,
    subtitle: String = "",
    selectedIndex: Int,
    index: Int,
    color: Color = MaterialTheme.colors.surface,
    onClick: (Int) -> Unit
) {
    // Recomputed on every recomposition with no remembered state, so if the parent ignores onClick
    // the row never toggles.
    val isOpened = selectedIndex == index
    // Clicking an open item reports -1 so the caller closes it; clicking a closed one reports
    // this index.
    val openIndex = if (isOpened) -1 else index

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color)
            .clickable {
                // For example, with index 2: when selectedIndex is 2 this reports -1, and when
                // selectedIndex is 0 it reports 2.
                onClick(openIndex)
            }
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Takes 80% of the row width, which leaves room for the 20dp gap and the arrow under
        // SpaceBetween.
        Column(
            modifier = Modifier.fillMaxWidth(0.8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.tiny
            )
            // This gap sits outside AnimatedVisibility, so the 8dp stays below the title even
            // while the row is closed.
            Spacer(modifier = Modifier.height(8.dp))
            AnimatedVisibility(visible = isOpened) {
                Text(
                    text = subtitle,
                    color = MaterialTheme.colors.paragraph,
                    style = AppTypography.titleLarge
                )
            }
        }
        // The arrow's rotation below switches between 0 and 180 degrees instantly; only the
        // subtitle is animated.
        Spacer(modifier = Modifier.width(20.dp))
        Image(
            painter = painterResource(R.drawable.ic_down_arrow),
            contentDescription = "Accordion expanded indicator icon",
            modifier = Modifier
                .height(24.dp)
                .rotate(if (isOpened) 180f else 0f),
            colorFilter = ColorFilter.tint(MaterialTheme.colors.paragraph)
        )
    }
}
