/*
 * A composable for one tab card. The border colour marks the selected tab and a tap calls onClick;
 * the caller keeps track of which tab is selected.
 */
package tabs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppTypography
import theme.BaseColors

/**
 * A tab of a tab row drawn as a small card: the title, then the count and its subtitle (e.g. "12
 * Courses") when [showCount] and a count is given. The selected tab has a primary-coloured border.
 */
@Composable
fun CustomTabItem(
    modifier: Modifier = Modifier,
    title: String,
    count: String,
    subtitle: String,
    selected: Boolean,
    showCount: Boolean,
    onClick: () -> Unit
) {
    // Unselected tabs still get a 1 dp border in the theme's surface border colour. Selecting a
    // tab therefore changes only the border's colour, never the card's size.
    val borderColor =
        if (selected) MaterialTheme.colors.primary else BaseColors.surfaceBorder(MaterialTheme.colors)
    // Clipping comes before clickable, so the ripple stays inside the rounded corners. Padding
    // comes last, so taps on the padded area also count.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .border(BorderStroke(1.dp, borderColor), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            style = AppTypography.labelMedium,
            color = MaterialTheme.colors.onBackground,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        // Both conditions are needed. If showCount were true with an empty count, the line would
        // show the subtitle alone, so it is left out. For example, count "12" with subtitle
        // "Courses" reads "12 Courses".
        if (showCount && count.isNotEmpty()) {
            Text(
                text = "$count $subtitle",
                style = AppTypography.labelSmall,
                color = MaterialTheme.colors.onBackground
            )
        }
    }
}
