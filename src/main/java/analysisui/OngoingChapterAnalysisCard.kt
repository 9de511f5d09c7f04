/*
 * Draws one in-progress chapter as a fixed-width Material card. Inside a column, the chapter title
 * comes first, then a row with the strength indicator and its text. Below those are a line with
 * accuracy and attempted counts, and a "Resume practice" label. All values come from the
 * OngoingCalveViaUIData, and only the card itself is clickable.
 */
package analysisui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.analysis.ui2.OngoingCalveViaUIData
import app.calvevia.StrengthIndicator
import app.calvevia.StrengthText
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.accentColor
import theme.secondaryTextColor
import theme.titleTextColor

/**
 * A chapter whose AI practice is in progress, as a card of the ongoing-revision row: its title, its
 * strength, accuracy and questions attempted, and a "Resume practice" action; tapping the card calls
 * onClick.
 */
@Composable
fun ongoingChapterAnalysisCard(
    ongoingCalveViaUIData: OngoingCalveViaUIData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // clickable sits on the card's own modifier, so a tap anywhere on the card, including the
    // resume label, calls onClick. A caller's modifier is applied before the fixed 240dp width.
    Card(
        modifier = modifier
            .width(240.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Long chapter titles stop at two lines and end with an ellipsis.
            Text(
                text = ongoingCalveViaUIData.chapterTitle,
                color = MaterialTheme.colors.titleTextColor,
                style = AppTypography.titleMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // strengthRating drives both the five-segment indicator and its label, so the two
                // always show the same level.
                StrengthIndicator(segments = 5, level = ongoingCalveViaUIData.strengthRating)
                Text(
                    text = StrengthText(ongoingCalveViaUIData.strengthRating),
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colors.secondaryTextColor,
                    style = AppTypography.bodySmall
                )
            }
            // The line is joined from localized labels and raw values. For example, accuracy 72
            // and 40 questions read as "<accuracy label>: 72  <attempted label>: 40", with two
            // spaces between the parts.
            Text(
                text = stringResource(R.string.accuracy) + ": " + ongoingCalveViaUIData.accuracy + "  " +
                        stringResource(R.string.attempted) + ": " + ongoingCalveViaUIData.questionsAttempted,
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.secondaryTextColor,
                style = AppTypography.bodySmall
            )
            // This is plain text with no handler of its own; the card's clickable handles the tap.
            Text(
                text = stringResource(R.string.resume_practice),
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colors.accentColor,
                style = AppTypography.titleSmall
            )
        }
    }
}
