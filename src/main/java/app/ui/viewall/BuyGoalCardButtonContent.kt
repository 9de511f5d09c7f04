/*
 * Shows a button label as centered white label-medium text of at most two lines, passing
 * AutoSizeTextView a minimum scale of 0.75.
 */
package app.ui.viewall

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.AutoSizeTextView
import theme.AppTypography

@Composable
fun BuyGoalCardButtonContent(
    text: String
) {
    AutoSizeTextView(
        text = text,
        color = Color.White,
        textAlign = TextAlign.Center,
        maxLines = 2,
        style = AppTypography.labelMedium,
        minScale = 0.75f
    )
}
