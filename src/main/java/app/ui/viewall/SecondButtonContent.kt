/*
 * Shows the bottom call-to-action text in a full-width box with a 1dp rounded outline and 12dp
 * inner padding. Because the border precedes the padding, the padding sits inside the outline. The
 * outline color is used for the border, and also for the text unless the data is marked filled.
 */
package app.ui.viewall

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import com.dornerio.tbapp.models.tb_super.goalpage.BottomStickyCTAData
import androidx.compose.ui.text.style.TextAlign
import app.ui.components.AutoSizeTextView
import theme.AppTypography
import theme.BaseColors

@Composable
fun SecondButtonContent(
    bottomCta: BottomStickyCTAData?,
) {
    // A null bottomCta yields empty text in the outline color, since the uiType comparison is
    // false for null. Only a uiType of exactly "filled" turns the text white.
    AutoSizeTextView(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                shape = RoundedCornerShape(8.dp),
                color = BaseColors.outlineColor(MaterialTheme.colors)
            )
            .padding(12.dp),
        text = bottomCta?.text ?: "",
        color = if(bottomCta?.uiType == "filled") Color.White else
            BaseColors.outlineColor(MaterialTheme.colors),
        textAlign = TextAlign.Center,
        maxLines = 2,
        style = AppTypography.labelMedium,
        minScale = 0.75f
    )
}
