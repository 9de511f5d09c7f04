/*
 * Draws a row with a label at each end of a likelihood scale, each paired with an emoji and
 * colored for the current theme.
 */
package feedback.nps

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.isDarkMode
import theme.BaseColors

@Composable
fun EmojiView(modifier: Modifier) {
    // Character.toChars returns a two-char surrogate pair for a code point above 0xFFFF, so each
    // String holds one emoji stored as two chars.
    val sadEmoji = String(Character.toChars(0x1F61F))
    val happyEmoji = String(Character.toChars(0x1F603))

    // SpaceBetween pushes the two labels to the row's opposite edges, whatever the row's width.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "$sadEmoji Not likely",
            color = if (isDarkMode()) BaseColors.whiteTextColor() else BaseColors.primaryTextColor()
        )
        Text(
            text = "Very likely $happyEmoji",
            color = if (isDarkMode()) BaseColors.whiteTextColor() else BaseColors.primaryTextColor()
        )
    }
}
