/*
 * Renders a goal pitch as a padded, elevated card. Everything in it comes from one
 * NorveRaPopupData value and two callbacks. Nothing is remembered between recompositions: each
 * draw reads the title, subtitle and label straight from the data. Both taps are forwarded to the
 * caller, who decides whether the card goes away.
 */
package app.course.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.questionAnswersPage.NorveRaPopupData

/**
 * The goal pitch popup of the exam and Q&A pages: the goal's title and subtitle, its price label
 * or the summary of the student's active plans, a button that opens the goal and a close button.
 */
@Composable
fun NorveRaPopup(
    value: NorveRaPopupData,
    onDismiss: () -> Unit,
    onGoalClick: (goalId: String, goalTitle: String) -> Unit
) {
    // A missing goalProperties gives an empty title instead of null. The same string is used for
    // the header text and passed to onGoalClick.
    val title = value.goalProperties?.title.orEmpty()
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = 8.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title all the row's leftover width, so the close button
                // stays at the right edge however long the title is.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.h6
                )
                // The close button only calls onDismiss; the card never hides itself.
                IconButton(onClick = onDismiss) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = "Close")
                }
            }
            // The subtitle line is skipped when goalProperties or its subtitle is null. An empty
            // subtitle still renders an empty Text.
            value.goalProperties?.subtitle?.let {
                Text(text = it, color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body2)
            }
            // summaryText wins whenever it is non-empty, and only an empty summary falls back to
            // costToDisplay. For example, summary "" and cost "499" shows "499".
            val label = value.summaryText.ifEmpty { value.costToDisplay }
            // When both strings are empty, the label and its 8dp spacer are both left out, so no
            // extra gap appears.
            if (label.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(text = label, color = MaterialTheme.colors.primary, style = MaterialTheme.typography.body2)
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The button sends goalId with the title worked out above, so an absent goalProperties
            // sends an empty title.
            Button(
                onClick = { onGoalClick(value.goalId, title) },
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(text = "Explore")
            }
        }
    }
}
