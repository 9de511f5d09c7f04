/*
 * Builds a card from one SolveLiaUIData and keeps no state of its own, so each recomposition reads
 * the subject afresh. The column stacks a header row with the title and a percentage, then a row
 * where strengthRating feeds both the five-segment indicator and its label, then the attempted
 * line, and last a compliment row that shows only when there is a compliment.
 */
package app.calvevia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.unit.dp
import app.analysis.ui2.SolveLiaUIData
import com.dornerio.tbapp.resource_module.R
import theme.bodyMedium
import theme.titleLarge

/**
 * One subject of the weak-area analysis list: its title, how far its preparation has got, its
 * strength level (bars and label), the questions attempted and the compliment earned, if any.
 */
@Composable
fun SolveLiaCard(
    subject: SolveLiaUIData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // The caller's modifier comes first, so fillMaxWidth and clickable are added after whatever it
    // set; with the default onClick the card is still clickable but does nothing.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(12.dp),
        elevation = 4.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title whatever width the percentage leaves, so a long title
                // wraps instead of pushing the percentage off the row.
                Text(
                    text = subject.subjectTitle,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onSurface,
                    style = titleLarge
                )
                // subjectStrength is printed as it comes with a percent sign added, e.g. 72 shows
                // as 72%; nothing here rounds or clamps it.
                Text(text = "${subject.subjectStrength}%", color = MaterialTheme.colors.onSurface, style = titleLarge)
            }
            Spacer(modifier = Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The bars and the label both get the same strengthRating, so they always show the
                // same level.
                StrengthIndicator(segments = 5, level = subject.strengthRating)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = StrengthText(subject.strengthRating), color = MaterialTheme.colors.onSurface, style = bodyMedium)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // For 40 questions this reads as the resource's text followed by ": 40".
            Text(
                text = stringResource(R.string.attempted) + ": " + subject.questionsAttempted,
                color = MaterialTheme.colors.onSurface,
                style = bodyMedium
            )
            // A null or empty compliment drops this row and its spacer, so the card ends at the
            // attempted line with no trailing gap.
            subject.compliment?.takeIf { it.isNotEmpty() }?.let { compliment ->
                Spacer(modifier = Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    subjectSparklesIcon(compliment)
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(text = compliment, color = MaterialTheme.colors.onSurface, style = bodyMedium)
                }
            }
        }
    }
}
