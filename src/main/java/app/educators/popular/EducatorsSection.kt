/*
 * Lists each instructor in educators, in order, under a fixed heading inside a column clipped to
 * 10dp rounded corners. The click callback is the only way the section reports anything, and
 * courseId is not read by the body shown here.
 */
package app.educators.popular

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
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
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.stateHandling.course.response.Instructor
import com.dornerio.tbapp.ui.sectionTitle
import theme.AppTypography
import theme.captionTextStyle

/**
 * The teachers of a lesson or course ("Meet Super Teacher"): one row per teacher with photo, name and
 * short bio, on [backgroundColor]. A tap on a row hands the teacher's id and [source] (the page the
 * section is shown on) to [onEducatorClick]; [courseId] is the course or goal the teachers are
 * shown for.
 */
@Composable
fun EducatorsSection(
    educators: List<Instructor>,
    courseId: String?,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    source: String = "",
    onEducatorClick: (String, String) -> Unit,
) {
    // The caller's modifier is applied first, so its own size or padding sit outside the clipped
    // area. The clip comes before background, so the colour fills only the rounded shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(backgroundColor)
    ) {
        sectionTitle(title = "Meet Super Teacher")
        // forEach composes every row at once rather than lazily. An empty list leaves just the
        // heading.
        educators.forEach { educator ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { educator.id?.let { onEducatorClick(it, source) } }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The photo is cropped to fill a 48dp circle.
                Image(
                    painter = rememberAsyncImagePainter(educator.photo),
                    contentDescription = educator.name,
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Column(modifier = Modifier.padding(start = 12.dp)) {
                    // The name is limited to one line with an ellipsis, and a null name shows as
                    // empty text.
                    Text(
                        text = educator.name.orEmpty(),
                        color = MaterialTheme.colors.onSurface,
                        style = AppTypography.titleMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The short bio appears only when it is non-null and not blank. It is capped
                    // at two lines and drawn in onSurface at 70% alpha.
                    educator.shortBio?.takeIf { it.isNotBlank() }?.let { bio ->
                        Text(
                            text = bio,
                            color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                            style = captionTextStyle,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
        }
    }
}
