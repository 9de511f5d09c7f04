/*
 * Renders a horizontally scrolling row of faculty cards in Jetpack Compose, each showing a photo,
 * a name, a pitch caption and an optional one-line bio. FacultyHorizontalList chooses content
 * padding from the screen orientation and hands each GoalFaculty to FacultyThumbUI, passing down
 * one shared disabled flag and click callback. A card reports its facultyId to that callback when
 * tapped, unless the row is disabled. The pitchSummary extension builds the caption text from the
 * marketing pitch of a given type.
 */
package app.faculty

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty
import com.dornerio.tbapp.models.tb_super.faculty.GoalFaculty.MarketingProperties as GoalFacultyMarketingProperties
import app.ui.components.HtmlTextTB
import app.ui.components.isDarkMode
import xv0.dashedBorder
import theme.caption
import theme.BaseColors.darkBorder
import theme.BaseColors.gradientStart
import theme.paragraph
import theme.shadowElevationColorWithDarkSupport
import theme.titleMedium
import theme.titleSmall
import app.extensions.withHttpScheme

@Composable
internal fun FacultyHorizontalList(
    facultyList: List<GoalFaculty>,
    isDisabled: Boolean = false,
    modifier: Modifier = Modifier,
    onIndividualFacultyClick: (String) -> Unit
) {

    // Landscape gets 12dp on both sides and no vertical padding, while portrait gets 16dp at start
    // and end.
    val paddingValues = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)
        PaddingValues(
        horizontal = 12.dp,
        vertical = 0.dp
    ) else PaddingValues(
        start = 16.dp,
        end = 16.dp
    )

    LazyRow(
        modifier = modifier,
        contentPadding = paddingValues,
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each faculty becomes one card, and every card shares the same isDisabled value and
        // callback, with isDisabled passed positionally as the second argument.
        items(facultyList) {
            FacultyThumbUI(
                goalFaculty = it,
                isDisabled,
                onClick = onIndividualFacultyClick
            )
        }
    }
}
@Composable
internal fun FacultyThumbUI(
    goalFaculty: GoalFaculty,
    isDisabled: Boolean,
    onClick: (String) -> Unit
) {
    // Despite its name, this value sets both the card width and the side of the square photo: 90dp
    // in landscape and 109dp otherwise.
    val thumbHeight = if(LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) 90 else 109

    Column(
        modifier = Modifier
            .width(thumbHeight.dp)
            .wrapContentHeight()
            .clip(RoundedCornerShape(16.dp))
            .clickable(enabled = isDisabled.not()) { onClick(goalFaculty.facultyId) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The photo is clipped to a 16dp rounded square of thumbHeight, with a 2dp border that is
        // visible only in dark mode and a vertical gradient behind it. The photo URL goes through
        // withHttpScheme, and a null photo hands null to the painter.
        Image(
            modifier = if (isDarkMode()) {
            Modifier
                .dashedBorder(
                    borderColor = MaterialTheme.colors.shadowElevationColorWithDarkSupport,
                    alpha = 0.4f,
                    cornerRadius = 16.dp,
                    dashLength = 2.dp,
                    gap = 4.dp
                )
        } else {
            Modifier
                .dashedBorder(
                    borderColor = MaterialTheme.colors.shadowElevationColorWithDarkSupport,
                    alpha = 0.4f,
                    cornerRadius = 16.dp,
                    dashLength = 2.dp,
                    gap = 4.dp
                )
        }.clip(RoundedCornerShape(16.dp))
            .size(thumbHeight.dp)
            .border(
                width = 2.dp,
                color = if (isDarkMode()) darkBorder() else Color.Transparent,
                shape = RoundedCornerShape(16.dp)
            )
            .background(
                brush = Brush.verticalGradient(
                    colors = if (isDarkMode()) {
                        listOf(gradientStart, Color(0x2CF04354))
                    } else {
                        listOf(Color.Transparent, Color(0x14F04354))
                    }
                ),
                shape = RoundedCornerShape(16.dp)
            ),
            painter = rememberAsyncImagePainter(goalFaculty.properties.photo?.withHttpScheme()),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(10.dp))
        // A null name shows as empty text. The name wraps to at most two lines, ending in an
        // ellipsis, and takes onSurface colour when disabled or primary colour otherwise.
        Text(
            text = goalFaculty.properties.name.orEmpty(),
            modifier = Modifier
                .wrapContentWidth()
                .padding(end = 2.dp)
                .align(Alignment.CenterHorizontally),
            color = if (isDisabled) MaterialTheme.colors.onSurface else MaterialTheme.colors.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = titleMedium,
        )

        Spacer(modifier = Modifier.height(4.dp))
        // The caption comes from the pitch of type "selections": a count of 12 with the heading
        // "Selections" reads "12 Selections".
        Text(
            text = goalFaculty.marketingProperties.pitchSummary("selections"),
            modifier = Modifier
                .wrapContentWidth()
                .padding(end = 2.dp),
           color = MaterialTheme.colors.paragraph,
            style = caption,
        )

        Spacer(modifier = Modifier.height(2.dp))
        // The bio row appears only when achievement is non-null, yet the text it renders is
        // shortBio, or empty when shortBio is null, cut to one line with an ellipsis.
        goalFaculty.properties.achievement?.let {
            HtmlTextTB(
                text = goalFaculty.properties.shortBio ?: "",
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = 2.dp, end = 2.dp),
                style = titleSmall.copy(color = MaterialTheme.colors.paragraph),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Builds "<count> <heading>" from the first pitch of the given type.
 */
internal fun GoalFacultyMarketingProperties.pitchSummary(
    type: String,
): String {
    // Takes the first pitch whose type matches, or null when the pitch list is null or nothing
    // matches.
    val pitch = pitch?.find { it.type == type }
    // Missing parts turn into empty strings, so no matching pitch yields a single space, and a
    // count of 5 with a null heading yields "5 " with a trailing space.
    return "${pitch?.count ?: ""} ${pitch?.heading ?: ""}"
}
