/*
 * Draws a centred, full-width column: a short, thick divider bar, then an optional image, a title
 * and a description. Each nullable parameter that is null simply drops its element. The
 * description is nested inside the title block, so a null title hides both. The preview defaults
 * give a title but no icon or description.
 */
package app.newsletter.ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import theme.AppTypography
import theme.BaseColors

/**
 * With the defaults, the preview renders only the divider and the sample title.
 */
@Preview
@Composable
fun EmailLetterSimilar(
    title:String? ="Sam Carter’s Weekly Mentorship Email Program",
    description: String? =null,
    @DrawableRes icon:Int?=null
){
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The divider is narrowed to 48 dp and given 12 dp of top padding, so it sits as a small 4
        // dp bar at the top of the column.
        Divider(
            modifier = Modifier
                .width(48.dp)
                .padding(top = 12.dp),
            color = BaseColors.dividerColor(),
            thickness = 4.dp
        )
        // run passes the resource id in as this; with a null icon, neither the image nor its 24 dp
        // top gap is drawn.
        icon?.run {
            Image(
                painter = painterResource(id = this),
                contentDescription = "analysis icon",
                modifier = Modifier.padding(top = 24.dp)
            )
        }
        // Title and description are each capped at 60% of the column width and centred, so long
        // text wraps into a narrow block.
        title?.run {
            Text(
                text = this,
                modifier = Modifier
                        .padding(top = 12.dp)
                    .fillMaxWidth(0.6f),
                style = AppTypography.labelSmall,
                color = MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Center
            )
            // The description is only shown together with a title
            description?.run {
                // Uses titleLarge and the paragraph colour, unlike the labelSmall title above it.
                Text(
                    text = this,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .fillMaxWidth(0.6f),
                    style = AppTypography.titleLarge,
                    color = BaseColors.paragraph(MaterialTheme.colors),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
