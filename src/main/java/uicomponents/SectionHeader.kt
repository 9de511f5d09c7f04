/*
 * Lays out one full-width row: the caller's modifier comes first with fillMaxWidth added after it,
 * SpaceBetween pushes the count to the far end, and both texts are centred vertically.
 */
package uicomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import components.SectionHeading

/** A section's heading with the number of its items at the end of the row. */
@Composable
fun SectionHeader(title: String, count: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SectionHeading(title)
        // count is shown as given, so any formatting is left to the caller.
        Text(text = count, color = MaterialTheme.colors.onSurface, style = MaterialTheme.typography.body2)
    }
}
