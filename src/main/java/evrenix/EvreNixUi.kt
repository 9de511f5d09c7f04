/*
 * Builds a horizontally scrolling row of goal cards under a section title. Each card shows an
 * icon, a title, an enrolment line with overlapping avatar thumbnails, and an explore button.
 * EvreNixUI walks the goal list and passes each goal's fields to SimilarGoalComponent. Taps on the
 * card or its button go to the same onClick callback. The avatars come from a fixed, lazily built
 * URL list, and each card picks its set once and keeps it through remember.
 */
package evrenix

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.base.utils.ImageLoader
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.ui.sectionTitle
import app.ui.components.OverLapImages
import app.ui.components.tbAppFilledButtonSmall
import theme.caption
import theme.subTextWithDarkSupport
import theme.tiny
import app.study.UiHelpers
import kotlin.random.Random

@Composable
fun EvreNixUI(goals: List<Goal>?, onClick: (Goal) -> Unit) {
    Column() {
        // The title is drawn even when goals is null or empty, so the section header can appear
        // above an empty row.
        sectionTitle(title = stringResource(com.dornerio.tbapp.resource_module.R.string.recommended_goals))
        LazyRow(
            contentPadding = PaddingValues(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            content = {
                if (goals != null) {
                    // A null list adds no items, leaving only the start padding of the row.
                    items(goals) { goal ->
                        val goalId = goal.goalId
                        // A goal without goalProperties still gets a card, with an empty title and
                        // an empty icon string rather than being skipped.
                        val title = goal.goalProperties?.title ?: ""
                        val icon = goal.goalProperties?.icon ?: ""
                        SimilarGoalComponent(
                            goalId,
                            title,
                            icon,
                            goal,
                            onClick = onClick,
                        )
                    }
                }
            }
        )
    }
}

@Composable
fun SimilarGoalComponent(
    goalId: String,
    title: String,
    icon: String,
    goal: Goal,
    onClick: (Goal) -> Unit,
) {
    // Modifier order matters here. The background comes before the padding, so the surface colour
    // fills the whole 170dp card. The clickable comes after the padding, so only the area inside
    // the 9.5dp inset responds to taps.
    Column(
        modifier = Modifier
            .width(170.dp)
            .background(color = MaterialTheme.colors.surface, shape = RoundedCornerShape(8.dp))
            .padding(9.5.dp)
            .clickable { onClick(goal) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = rememberAsyncImagePainter(ImageLoader.getImageUrl(icon)),
            contentDescription = "",
            modifier = Modifier
                .clip(CircleShape)
                .height(32.dp)
                .width(32.dp)
        )
        // maxLines is 2 with the default overflow, so a longer title is cut off at the second line
        // with no ellipsis.
        Text(
            text = title,
            modifier = Modifier
                .wrapContentWidth()
                // keeps room for two lines of the title
                .sizeIn(minHeight = with(LocalDensity.current) { (tiny.lineHeight * 2).toDp() })
                .padding(top = 9.dp),
            color = MaterialTheme.colors.onSurface,
            maxLines = 2,
            style = tiny,
        )
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .wrapContentWidth()
                .padding(top = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // If formatCount gives null or a blank result, the enrolled label is dropped entirely.
            // The row then shows only the avatars, with an empty text beside them.
            val studentCount = UiHelpers.formatCount(goal.stats.studentCount) ?: ""
            val students = if (studentCount.isBlank()) ""
            else "$studentCount ${stringResource(com.dornerio.tbapp.resource_module.R.string.enrolled)}"
            // remember keeps the same three avatars across recompositions of this card. A new
            // random set is drawn only when the card leaves composition and returns, for example
            // after scrolling out of the LazyRow and back.
            val thumbnails = remember { pickRandomThumbnails() }
            OverLapImages(size = 20, images = thumbnails)

            Text(
                text = students,
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(start = 2.dp),
                color = MaterialTheme.colors.subTextWithDarkSupport,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = caption
            )
        }
        // The button sends the same goal to the same onClick as the card itself, so both taps lead
        // to one action.
        tbAppFilledButtonSmall(
            text = stringResource(com.dornerio.tbapp.resource_module.R.string.explore_for_free),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 0.dp),
            contentPadding = PaddingValues(6.dp),
            onClick = { onClick(goal) }
        )
    }
}

/**
 * The lazy delegate builds the nine-entry list on first use from pickRandomThumbnails and reuses
 * it afterwards.
 */
private val thumbnailUrls by lazy {
    listOf(
        "//avatars.example/static/dp/avatar01",
        "//avatars.example/static/dp/avatar02",
        "//avatars.example/static/dp/avatar03",
        "//avatars.example/static/dp/avatar04",
        "//avatars.example/static/dp/avatar05",
        "//avatars.example/static/dp/avatar06",
        "//avatars.example/static/dp/avatar07",
        "//avatars.example/static/dp/avatar08",
        "//avatars.example/static/dp/avatar09"
    )
}

/** Picks three random avatar URLs for the overlapping images. */
private fun pickRandomThumbnails(): List<String> {
    // Each of the three picks is independent. nextInt excludes its upper bound, so indices run
    // from 0 to 8. The same avatar can appear twice or three times, for example indices 4, 4, 7.
    return listOf(
        thumbnailUrls[Random.nextInt(0, thumbnailUrls.size)],
        thumbnailUrls[Random.nextInt(0, thumbnailUrls.size)],
        thumbnailUrls[Random.nextInt(0, thumbnailUrls.size)],
    )
}
