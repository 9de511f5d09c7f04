/*
 * Lays out a Material card as one column: the chapter title, a row with strength bars and their
 * label, a line joining accuracy and attempted counts, an optional comment and a text button.
 * Every value comes from the CalveViaUiData passed in, and this function keeps no state of its
 * own, so the card reflects whatever data the caller passes. The button hands its click unchanged
 * to handleGeneratePractice.
 */
package calvevia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analysis.ui2.CalveViaUiData
import app.calvevia.StrengthIndicator
import app.calvevia.StrengthText
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.accentColor
import theme.secondaryTextColor
import theme.titleTextColor

/**
 * One chapter of the subject's chapter analysis: its title, strength bars and label, accuracy and
 * questions attempted, the custom comment when there is one, and a "Start practice" action that calls
 * handleGeneratePractice (the screen generates an AI practice for the chapter).
 */
@Composable
fun CalveViaCard(
    chapterData: CalveViaUiData,
    modifier: Modifier = Modifier,
    handleGeneratePractice: () -> Unit
) {
    // The caller's modifier is extended with fillMaxWidth, so the card spans its parent's width;
    // the inner column starts from a fresh Modifier instead of the caller's.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = chapterData.chapterTitle,
                color = MaterialTheme.colors.titleTextColor,
                style = AppTypography.titleMedium
            )
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The bar count is fixed at five, and strengthRating picks the level; StrengthText
                // turns the same rating into the label beside the bars.
                StrengthIndicator(segments = 5, level = chapterData.strengthRating)
                Text(
                    text = StrengthText(chapterData.strengthRating),
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colors.secondaryTextColor,
                    style = AppTypography.bodySmall
                )
            }
            // Labels and values are joined by plain concatenation with two spaces between the
            // pairs. For example, an accuracy of 72 with 30 attempted reads "<accuracy label>: 72
            // <attempted label>: 30".
            Text(
                text = stringResource(R.string.accuracy) + ": " + chapterData.accuracy + "  " +
                        stringResource(R.string.attempted) + ": " + chapterData.questionsAttempted,
                modifier = Modifier.padding(top = 8.dp),
                color = MaterialTheme.colors.secondaryTextColor,
                style = AppTypography.bodySmall
            )
            // A null or empty comment skips the text and its top padding; orEmpty below only meets
            // the non-null parameter.
            if (!chapterData.customComment.isNullOrEmpty()) {
                Text(
                    text = chapterData.customComment.orEmpty(),
                    modifier = Modifier.padding(top = 8.dp),
                    color = MaterialTheme.colors.secondaryTextColor,
                    style = AppTypography.bodySmall
                )
            }
            // The button's 4 dp top padding is smaller than the 8 dp of the lines above it.
            TextButton(onClick = handleGeneratePractice, modifier = Modifier.padding(top = 4.dp)) {
                Text(
                    text = stringResource(R.string.start_practice),
                    color = MaterialTheme.colors.accentColor,
                    style = AppTypography.titleSmall
                )
            }
        }
    }
}
