/*
 * Draws a full-width 40dp banner: a column with 12dp spacers above and below a row holding ProTag,
 * a single-line message that fills the spare width, and a clickable call-to-action label. The
 * caller supplies the message text, the label (default "Upgrade") and the click callback, and
 * nothing is stored between compositions.
 */
package app.reviews

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.components.AutoSizeTextView
import theme.BaseColors
import theme.AppTypography
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text

/**
 * Corners are rounded by 4dp only when isDalteViaFlag is set; otherwise the strip is square.
 */
@Composable
fun TalneVikStripForTest(
    textContent: String,
    ctaText: String = "Upgrade",
    onCtaBtnClick: () -> Unit,
    isDalteViaFlag: Boolean
) {
    // The height works out to 48 - 8 = 40dp, and the two 12dp spacers take 24dp of that, so 16dp
    // is left for the row.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height((48 - 8).dp)
            .clip(
                RoundedCornerShape(
                    if (isDalteViaFlag) 4.dp else 0.dp
                )
            )
            .background(BaseColors.talneVikStripBackground)
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(16.dp))
            // ProTag sits after a 16dp leading gap and is followed by an 8dp gap before the
            // message.
            ProTag()
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) hands the message only the width left after the spacers, tag and label
            // are measured, so a long message cannot push the label out of the row.
            AutoSizeTextView(
                modifier = Modifier.weight(1f),
                text = textContent,
                color = Color.White,
                maxLines = 1,
                style = AppTypography.getBodyMedium(),
                minScale = 0.95f
            )
            // Padding comes before the clickable modifier, so the 16dp on each side is not part of
            // the tap area; only the text's own bounds respond.
            Text(
                text = ctaText,
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp
                ).composed {
                    // composed lets remember run inside the modifier, so the same interaction
                    // source is kept across recompositions instead of being created anew each
                    // time.
                    clickable(
                        indication = null, // No ripple effect inside the `Text`
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = { onCtaBtnClick.invoke() } // Only trigger onClick without ripple
                    )
                },
                color = BaseColors.ctaTextColor(MaterialTheme.colors),
                maxLines = 1,
                style = AppTypography.getBodyMedium(),
            )
        }
        // This bottom spacer mirrors the top one, keeping the row centred within the 40dp height.
        Spacer(modifier = Modifier.height(12.dp))
    }
}
