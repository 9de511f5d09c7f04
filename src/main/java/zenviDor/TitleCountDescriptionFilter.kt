/*
 * Draws a clickable filter card that shows a title above a line joining the count and its
 * description, and it has two looks depending on isSelected. When unselected, the card has a
 * surface fill with a thin border. When selected, the card is filled with the primary color and a
 * matching triangle is drawn centered below it. isCompact switches the text styles and the title's
 * line count in both looks. The caller holds the selection state and updates it through onClick,
 * since nothing here changes isSelected.
 */
package zenviDor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.caption
import theme.headlineLarge
import theme.surfaceBorder
import theme.BaseColors.textSecondary
import theme.tiny
import theme.titleLarge

/**
 * Both branches use the same 8dp rounded shape, 100x200dp minimum size and text padding, so a card
 * keeps its footprint when it toggles; only the colors, the 6dp bottom padding and the triangle
 * differ.
 */
@Composable
fun TitleCountDescriptionFilter(
    modifier: Modifier = Modifier,
    title: String,
    count: String,
    countDescription: String,
    isSelected: Boolean,
    isCompact: Boolean = false,
    onClick: () -> Unit
) {
    // In the unselected look, the caller's modifier and the 6dp bottom padding sit on the card
    // itself, and the whole padded area is clickable.
    if (isSelected.not()) {
        Column(
            modifier = modifier
                .padding(bottom = 6.dp)
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, MaterialTheme.colors.surfaceBorder, RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.surface)
                .defaultMinSize(minWidth = 100.dp, minHeight = 200.dp)
                .clickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // maxLines and minLines are set to the same value, so a compact title always takes
            // exactly two lines. A one-word title still reserves two lines, and a long one is cut
            // with an ellipsis, which keeps compact cards aligned.
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                color = MaterialTheme.colors.onSurface,
                maxLines = if(isCompact) 2 else 1,
                minLines = if(isCompact) 2 else 1,
                overflow = TextOverflow.Ellipsis,
                style = if(isCompact) tiny else headlineLarge
            )
            // The count and description are joined with a single space, so count "12" and
            // description "items" show as "12 items"; this line is not limited to a set number of
            // lines.
            Text(
                text = "$count $countDescription",
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                color = textSecondary,
                style = if(isCompact) titleLarge else caption
            )
        }
    } else {
        // The outer column gets a bare Modifier while the caller's modifier goes to the inner
        // card, so sizing from the caller applies to the card and the triangle is centered under
        // it.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = modifier
                    .clip(RoundedCornerShape(8.dp))
                    .border(1.dp, MaterialTheme.colors.primary, RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colors.primary)
                    .defaultMinSize(minWidth = 100.dp, minHeight = 200.dp)
                    .clickable { onClick() },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    color = MaterialTheme.colors.onBackground,
                    maxLines = if(isCompact) 2 else 1,
                    minLines = if(isCompact) 2 else 1,
                    overflow = TextOverflow.Ellipsis,
                    style = if(isCompact) tiny else headlineLarge
                )
                Text(
                    text = "$count $countDescription",
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                    color = MaterialTheme.colors.onBackground,
                    style = if(isCompact) titleLarge else caption
                )
            }
            // The tint matches the card's primary fill, and the 1dp upward offset pulls the
            // triangle against the card's bottom edge so the two read as one pointer shape.
            Image(
                painter = painterResource(id = R.drawable.ic_bottom_triangle_rounded_edge),
                contentDescription = "",
                modifier = Modifier
                    .size(9.dp)
                    .wrapContentWidth(align = Alignment.End)
                    .offset(y = -1.dp),
                colorFilter = ColorFilter.tint(color = MaterialTheme.colors.primary)
            )
        }
    }

}
