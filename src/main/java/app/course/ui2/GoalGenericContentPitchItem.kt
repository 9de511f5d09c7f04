/*
 * Uses the first non-null pitch argument and picks its image by theme, falling back to the other
 * image. The card is laid out as a row: an optional image, a weighted text column and an optional
 * arrow. Each optional part is drawn only when present, together with its spacer, so missing
 * fields leave no gap. nameTestSeries changes only the title style.
 */
package app.course.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.goalpage.GoalGenericPitchData
import theme.BaseColors

/**
 * Card of one goal pitch: its image (light or dark), title, subtitle, description, call-to-action
 * text and the optional arrow icon; a tap anywhere calls onClick. A sale pitch is tinted.
 * Callers name the pitch differently; any one is used.
 */
@Composable
fun GoalGenericContentPitchItem(
    item: GoalGenericPitchData? = null,
    goalGenericPitchData: GoalGenericPitchData? = null,
    pitchContent: GoalGenericPitchData? = null,
    isSaleType: Boolean = false,
    nameTestSeries: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The order is item, then goalGenericPitchData, then pitchContent; when all three are null
    // nothing is drawn.
    val model = item ?: goalGenericPitchData ?: pitchContent ?: return
    val dark = isDarkMode()
    // In dark mode with darkImage null, lightImage is used; in light mode with both set,
    // lightImage is used.
    val image = if (dark) model.darkImage ?: model.lightImage else model.lightImage ?: model.darkImage

    // The whole card is the click target, and the sale background replaces the surface color.
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        backgroundColor = if (isSaleType) BaseColors.absentBackground else MaterialTheme.colors.surface,
        elevation = 2.dp
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null or empty image string skips the image and its spacer.
            if (!image.isNullOrEmpty()) {
                Image(
                    painter = rememberAsyncImagePainter(image),
                    contentDescription = model.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(RoundedCornerShape(4.dp))
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = model.title,
                    // A pitch that names a test series shows its name in the larger style.
                    style = if (nameTestSeries) MaterialTheme.typography.h6 else MaterialTheme.typography.subtitle1,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // Subtitle and description share one style and a three-line limit. Null and empty
                // entries are dropped, and each remaining one gets a 2dp spacer. An empty subTitle
                // with a set description gives one text.
                listOfNotNull(model.subTitle, model.description).filter { it.isNotEmpty() }.forEach {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = it,
                        style = MaterialTheme.typography.body2,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // The call-to-action is plain text shown only when non-empty; taps on it reach the
                // card's onClick.
                model.cta?.text?.takeIf { it.isNotEmpty() }?.let {
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(text = it, style = MaterialTheme.typography.button, color = MaterialTheme.colors.primary)
                }
            }
            // rightArrowIcon is a drawable resource id for painterResource; null skips the arrow
            // and its spacer.
            model.rightArrowIcon?.let {
                Spacer(modifier = Modifier.width(8.dp))
                Image(painter = painterResource(id = it), contentDescription = null, modifier = Modifier.size(24.dp))
            }
        }
    }
}
