/*
 * Compose content for a prompt sheet with only its top corners rounded, showing an illustration, a
 * greeting with the user's name, a subtitle and a full-width proceed button that calls the given
 * callback. It holds no state of its own: the caller decides when to show it and what happens on
 * proceed.
 */
package feedback.generic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dornerio.tbapp.resource_module.R

import app.ui.components.PrimaryButton
import app.ui.components.isDarkMode

import theme.AppTypography
import theme.BaseColors

@Composable
fun LetsProceedPopUpUI(
    userName: String,
    subtitle: String?,
    letsProceedClicked: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 40.dp,
                    end = 16.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_mentorship_asset),
                contentDescription = "Questionnaire",
                modifier = Modifier
                    .width(100.dp)
            )
            // The name is inserted as given, so an empty userName shows "Hey " on its own.
            Text(
                text = "Hey $userName",
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.h2,
                modifier = Modifier
                    .padding(top = 24.dp)
            )
            Text(
                text = if (subtitle.isNullOrEmpty()) stringResource(id = R.string.answer_few_question_to_help) else subtitle,
                color = if (isDarkMode()) BaseColors.white else BaseColors.paragraph(MaterialTheme.colors),
                style = AppTypography.defaultParagraph,
                modifier = Modifier
                    .padding(top = 8.dp, bottom = 40.dp)
            )
            PrimaryButton(
                text = stringResource(R.string.lets_proceed),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                onClick = { letsProceedClicked() }
            )
        }
    }
}
