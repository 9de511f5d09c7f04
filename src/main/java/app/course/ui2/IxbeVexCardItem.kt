/*
 * Uses the first non-null course and padding arguments and picks the image by theme, falling back
 * to the other image. The card is laid out as a row: an optional image, then a weighted column of
 * live badge, title, description and tags. Each tag's text and background colors are strings in
 * the model, chosen per theme and parsed by BaseColors.parseColorOrNull, with gray fallbacks when
 * parsing gives null. Outer padding defaults to zero.
 */
package app.course.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.components.isDarkMode
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.IxbeVexCardDataModel
import theme.AppTypography
import theme.BaseColors

/**
 * Card of one live course: its image (light or dark), live tag, title, description and label tags.
 * Callers name the course and the outer padding differently; any one of each is used.
 */
@Composable
fun IxbeVexCardItem(
    ixbeVexCardDataModel: IxbeVexCardDataModel? = null,
    paddingValues: PaddingValues? = null,
    item: IxbeVexCardDataModel? = null,
    course: IxbeVexCardDataModel? = null,
    contentPadding: PaddingValues? = null,
    onClick: () -> Unit = {}
) {
    // The order is ixbeVexCardDataModel, then item, then course; when all are null nothing is
    // drawn.
    val model = ixbeVexCardDataModel ?: item ?: course ?: return
    // paddingValues is used before contentPadding; with neither, there is no outer padding.
    val padding = paddingValues ?: contentPadding ?: PaddingValues(0.dp)
    val dark = isDarkMode()
    // Dark mode prefers darkImage and light mode prefers lightImage; each falls back to the other
    // when null.
    val image = if (dark) model.darkImage ?: model.lightImage else model.lightImage ?: model.darkImage

    // The padding comes before clickable in the chain, so taps in the outer padding do not reach
    // onClick.
    Card(
        modifier = Modifier
            .padding(padding)
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        elevation = 2.dp
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null or empty image string skips the 64dp image and its spacer.
            if (!image.isNullOrEmpty()) {
                Image(
                    painter = rememberAsyncImagePainter(image),
                    contentDescription = model.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .size(64.dp)
                        .clip(RoundedCornerShape(4.dp))
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            Column(modifier = Modifier.weight(1f)) {
                // The badge uses a fixed red background and white text in both themes, and its
                // spacer is added only with the badge.
                if (model.isLive) {
                    Text(
                        text = "LIVE",
                        color = Color.White,
                        style = AppTypography.titleSmall,
                        modifier = Modifier
                            .background(Color(0xFFE53935), RoundedCornerShape(2.dp))
                            .padding(horizontal = 4.dp, vertical = 1.dp)
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
                // The title is always shown, cut with an ellipsis after two lines.
                Text(
                    text = model.title,
                    style = MaterialTheme.typography.subtitle1,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // A null or empty description is skipped along with its spacer.
                model.description?.takeIf { it.isNotEmpty() }?.let {
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = it,
                        style = MaterialTheme.typography.body2,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // An empty tag list draws neither the tag row nor the spacer above it.
                if (model.labelTagDataList.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(6.dp))
                    // All tags sit in one row with 6dp gaps between them.
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        model.labelTagDataList.forEach { tag ->
                            val text = if (dark) tag.darkTextColor else tag.lightTextColor
                            // For each tag, both colors switch together with the theme.
                            val bg = if (dark) tag.darkBgColor else tag.lightBgColor
                            // Unparsable colors fall back to Gray text on LightGray, and a null
                            // title shows as empty text.
                            Text(
                                text = tag.title.orEmpty(),
                                style = AppTypography.titleSmall,
                                color = BaseColors.parseColorOrNull(text) ?: Color.Gray,
                                modifier = Modifier
                                    .background(BaseColors.parseColorOrNull(bg) ?: Color.LightGray, RoundedCornerShape(2.dp))
                                    .padding(horizontal = 6.dp, vertical = 2.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
