/*
 * Draws a rounded card with a "quick links" header row and one clickable row per entry in the
 * response's genericModuleList. Each row shows the entry's title and subtitle above an arrow icon.
 * Tapping a row passes that entry's title, link and type, unchanged and possibly null, to
 * onClickCard. Dividers separate the header from the list and sit between rows, but not after the
 * last one. The composable keeps no state of its own, so it redraws purely from responseData and
 * the current theme.
 */
package genericmodule

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import com.dornerio.tbapp.models.galveVan.components.GenericModuleListData
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

@Composable
fun GenericModule(
    responseData: GenericModuleListData,
    onClickCard: (String?, String?, String?) -> Unit,
) {
    // The card fills the width minus 16dp margins on each side and has zero elevation, so it is
    // set off from the background only by the surface colour and the 14dp rounded corners.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        shape = RoundedCornerShape(14.dp),
        backgroundColor = MaterialTheme.colors.surface,
        elevation = 0.dp
    ) {
        Column(modifier = androidx.compose.ui.Modifier.padding(top = 16.dp)) {
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header icon is picked from the dark-mode check each time this recomposes, so
                // the light and dark drawables swap along with the theme.
                Image(
                    painter = painterResource(
                        if (isDarkMode())
                            R.drawable.quick_link_dark
                        else
                            R.drawable.linkquick_links_light
                    ),
                    contentDescription = "quick link icon"
                )
                Text(
                    text = stringResource(R.string.quick_links),
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.tiny
                )
            }
            // This divider has no horizontal padding, so it spans the full card width, unlike the
            // inset dividers between rows.
            Divider(
                modifier = Modifier.padding(top = 16.dp),
                color = BaseColors.surfaceDivider(MaterialTheme.colors),
                thickness = 1.dp,
                startIndent = 0.dp,
            )
            // An empty list leaves just the header and its divider inside the card.
            responseData.genericModuleList.forEachIndexed { index, icon ->
                Row(
                    modifier = Modifier
                        .clickable {
                            // Fields are passed as-is, including nulls, so the caller decides how
                            // to handle a missing link or type.
                            onClickCard(
                                icon.title,
                                icon.link,
                                icon.type
                            )
                        }
                        .padding(16.dp)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The text column takes 90% of the row's width, and SpaceBetween pushes the
                    // arrow to the far end of the remaining space.
                    Column(
                        modifier = Modifier.fillMaxWidth(0.9f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A null title becomes an empty string, so the line still takes up height,
                        // and maxLines = 1 with Ellipsis cuts long titles to a single line.
                        Text(
                            text = icon.title ?: "",
                            color = MaterialTheme.colors.onSurface,
                            style = AppTypography.tiny,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Text(
                            text = icon.subTitle ?: "",
                            modifier = Modifier.padding(top = 4.dp),
                            color = BaseColors.paragraph(MaterialTheme.colors),
                            style = AppTypography.titleLarge,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    Image(
                        painter = painterResource(R.drawable.ic_arrow_blue_rounded),
                        contentDescription = "side arrow"
                    )
                }

                // Only rows before the last get a divider: for 3 entries, indices 0 and 1 draw one
                // and index 2 does not. These dividers are inset 16dp on both sides.
                if (index < responseData.genericModuleList.size - 1){
                    Divider(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                        color = BaseColors.surfaceDivider(MaterialTheme.colors),
                        thickness = 1.dp,
                        startIndent = 0.dp,
                    )
                }
            }
        }
    }
}
