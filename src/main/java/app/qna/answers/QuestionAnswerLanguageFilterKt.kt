/*
 * Draws a tappable language selector: an icon, the caller's selectedLanguage text and a drop-down
 * arrow in one row. It keeps no selection state, so a new label appears only after the caller
 * recomposes it with a different selectedLanguage, usually in response to onClick.
 */
package app.qna.answers

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography

@Composable
fun QuestionAnswerLanguageFilter(selectedLanguage: String, onClick: () -> Unit) {
    // wrapContentWidth sizes the row to its children, so SpaceBetween has no spare width to spread
    // and the only gaps come from the text padding.
    Row(
        // Clickable without a ripple indication.
        modifier = Modifier.wrapContentWidth().composed {
            // Inside composed, remember keeps one MutableInteractionSource for each place the
            // modifier is used, across recompositions.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Every tap goes straight to the caller, and nothing here filters out repeated
                // taps.
                onClick()
            }
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_language_hindi_english_dodger),
            contentDescription = "change language icon",
            modifier = Modifier.size(24.dp)
        )
        // The 6dp horizontal padding is the only spacing between the text and the icons on either
        // side.
        Text(
            text = selectedLanguage,
            style = AppTypography.bodySmall,
            modifier = Modifier.padding(horizontal = 6.dp),
            color = MaterialTheme.colors.onSurface
        )
        // With no tint given, the Material Icon is tinted from the current content colour.
        Icon(
            painter = painterResource(id = R.drawable.ic_list_drop_down_arrow_grey),
            contentDescription = "drop down icon"
        )
    }
}
