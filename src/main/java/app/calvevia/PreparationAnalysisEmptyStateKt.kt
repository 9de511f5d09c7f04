/*
 * Shows a centred empty-state column: an illustration, a message in secondary text colour, then
 * any extra content the caller adds. Its drawable and string come from the preparation_assessment
 * module's resources.
 */
package app.calvevia

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTypography
import theme.BaseColors
import com.dornerio.tbapp.preparation_assessment.R

/**
 * The text defaults to the nothing_here string, read during composition. The empty default content
 * leaves just the image and the message.
 */
@Composable
fun PreparationAnalysisEmptyState(
    modifier: Modifier = Modifier,
    text: String = stringResource(id = R.string.nothing_here_text),
    content: @Composable () -> Unit = {},
) {
    // The caller's modifier comes first in the chain, so a height it sets takes precedence over
    // the 500dp. Otherwise the children are centred vertically in 500dp.
    Column(
        modifier = modifier
            .height(500.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.no_exam_found),
            contentDescription = "No Exams"

        )
        Text(
            text = text,
            color = BaseColors.secondaryTextColor(MaterialTheme.colors),
            modifier = Modifier.padding(top = 16.dp),
            style = AppTypography.tiny
        )
        // Caller content goes directly below the message, with no extra spacing added.
        content()
    }
}
