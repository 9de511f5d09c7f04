/*
 * Lays out a full-width padded row with a description and an outlined button, both centred
 * vertically. The text takes weight 1f, so it fills whatever width the button and the 12 dp gap
 * leave, and it wraps instead of pushing the button off the row.
 */
package app.ui.viewall

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A strip with a description on the left and one call-to-action button on the right; the button
 * calls onClick.
 */
@Composable
fun DescriptionCTAComposable(
    description: String,
    ctaText: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because the weighted text absorbs all free width, SpaceBetween has nothing left to share
        // out. The button ends up at the right edge anyway.
        Text(
            text = description,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body2,
            color = MaterialTheme.colors.onBackground
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Uses Material's default outlined colours except for the label, which is drawn in the
        // primary colour.
        OutlinedButton(onClick = onClick, shape = RoundedCornerShape(8.dp)) {
            Text(text = ctaText, style = MaterialTheme.typography.button, color = MaterialTheme.colors.primary)
        }
    }
}
