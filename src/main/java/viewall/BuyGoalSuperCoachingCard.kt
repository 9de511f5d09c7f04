/*
 * Draws the buy card as a Card holding the subscription line, a price row and a full-width button.
 * The price row always shows newPrice and adds oldPrice, struck through, only under the check
 * below. The button's content switches on a remembered loading flag, which a click sets only when
 * showLoader is true; no code in the card sets it back to false.
 */
package viewall

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import theme.AppTypography

/**
 * The goal page's buy card: the subscription line ("Get 12 Months @ Just"), the new price with the
 * old one struck through, and the call-to-action button. A tap hands the goal to [onClick]; with
 * [showLoader] the button then shows a progress indicator instead of its text until the card is
 * composed again.
 */
@Composable
fun BuyGoalSuperCoachingCard(
    oldPrice: String,
    goalId: String,
    goalTitle: String,
    ctaText: String,
    showLoader: Boolean = false,
    subscriptionText: String,
    newPrice: String,
    onClick: (goalId: String, goalTitle: String) -> Unit
) {
    // remember keeps this flag across recompositions, so once it is true it stays true while this
    // card stays in the composition. It starts as false again only when the card is newly added.
    var loading by remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(8.dp),
        elevation = 2.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = subscriptionText, style = AppTypography.bodyMedium, color = MaterialTheme.colors.onSurface)
            Spacer(modifier = Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                // newPrice is shown as given after the currency sign, with no number formatting.
                Text(text = "\u20b9$newPrice", style = MaterialTheme.typography.h6, color = MaterialTheme.colors.onSurface)
                // The comparison is on strings: oldPrice "1999" with newPrice "999" shows both
                // prices, while an equal or empty oldPrice shows only the new one. "999" and
                // "999.0" count as different.
                if (oldPrice.isNotEmpty() && oldPrice != newPrice) {
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = "\u20b9$oldPrice",
                        style = MaterialTheme.typography.caption.copy(textDecoration = TextDecoration.LineThrough),
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // loading is set before onClick runs, so the indicator replaces the text from the next
            // recomposition. The button stays enabled, so each further tap calls onClick again.
            Button(
                onClick = {
                    if (showLoader) loading = true
                    onClick(goalId, goalTitle)
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary)
            ) {
                if (loading) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = MaterialTheme.colors.onPrimary, strokeWidth = 2.dp)
                } else {
                    Text(text = ctaText, color = MaterialTheme.colors.onPrimary)
                }
            }
        }
    }
}
