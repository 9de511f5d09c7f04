/*
 * Stacks two short text lines in a centred column to show a time or date together with its am/pm
 * or weekday part. One line uses the title style and the other the caption style. The showPmFirst
 * flag sets which of them comes first. When isNextSwim is true, both lines switch to the secondary
 * colour and a divider with a 4 dp gap is placed above them.
 */
package app.liveclass.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.BaseColors
import theme.AppTypography
import masterclass.ui.common.commonDivider

/**
 * Title-style line in the paragraph colour, or in the secondary colour when isNextSwim is true.
 */
@Composable
fun AmPmOrWeekTextView(text: String, isNextSwim: Boolean) {
    androidx.compose.material.Text(
        text = text, color = when {
            !isNextSwim -> BaseColors.paragraph(MaterialTheme.colors)
            else -> MaterialTheme.colors.secondary
        }, textAlign = TextAlign.Center, style = AppTypography.titleMedium
    )
}

/**
 * Caption-style line in the sub-text colour, or in the secondary colour when isNextSwim is true.
 */
@Composable
fun TimeOrDateTextView(text: String, isNextSwim: Boolean) {
        androidx.compose.material.Text(
            text = text, color = when {
                !isNextSwim -> BaseColors.subTextWithDarkSupport(MaterialTheme.colors)
                else -> MaterialTheme.colors.secondary
            }, textAlign = TextAlign.Center, style = AppTypography.caption
        )

}

@Composable
fun LiveClassTimeOrDateUI(
    modifier: Modifier,
    topText: String,
    bottomText: String,
    showPmFirst: Boolean,
    isNextSwim: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the highlighted entry gets the divider, so other entries start flush with the top
        // of the column.
        if (isNextSwim){
            commonDivider()
            Spacer(modifier = Modifier.height(4.dp))
        }
        // The upper-cased line is always the bottom one when the time or date comes second
        if (!showPmFirst) {
            AmPmOrWeekTextView(
                text = topText,
                isNextSwim = isNextSwim
            )
            TimeOrDateTextView(
                text = bottomText.uppercase(),
                isNextSwim = isNextSwim
            )
        } else {
            // Here topText goes to the caption-style view and bottomText to the title-style view,
            // the reverse of the branch above, and neither text is upper-cased.
            TimeOrDateTextView(topText, isNextSwim = isNextSwim)
            AmPmOrWeekTextView(text = bottomText, isNextSwim = isNextSwim)
        }

    }
}
