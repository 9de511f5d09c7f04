/*
 * Draws a full-width top bar with a circular, clickable back arrow and a one-line heading,
 * followed by an optional divider. The divider is emitted after the Row rather than inside it, so
 * where it lands depends on the caller's parent layout; in a Column it sits under the bar.
 */
package preparation.assessment.prepurchase

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

@Composable
fun PreparationAssessmentTopBar(
    heading: String,
    showDivider: Boolean = true,
    onBackClick: () -> Unit
) {
    // The 16.dp vertical padding sets the bar's height around the 20.dp icon and the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = BaseColors.whiteSurface())
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // clip comes before clickable, so the press indication is confined to the circle; a tap
        // only calls onBackClick.
        Image(
            painter = painterResource(id = R.drawable.ic_back_arrow_white), contentDescription = "",
            modifier = Modifier
                .padding(start = 16.dp)
                .size(width = 20.dp, height = 20.dp)
                .clip(CircleShape)
                .clickable {
                    onBackClick.invoke()
                }

        )

        // maxLines 1 with Ellipsis cuts long headings off with an ellipsis instead of wrapping,
        // and the explicit 16.sp overrides the font size from the style.
        Text(
            text = heading,
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = Color.Black,
            style = AppTypography.bodySmall,
            fontSize = 16.sp,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // showDivider defaults to true, so callers pass false to drop the line.
    if (showDivider) {
        Divider(
            modifier = Modifier,
            color = BaseColors.grey20WithDarkSupport()
        )
    }

}
