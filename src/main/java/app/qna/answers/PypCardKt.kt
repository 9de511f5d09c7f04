/*
 * Shows a card for a question's previously asked exam paper: a label, the question text, and a row
 * of up to two equally weighted buttons. The download button appears only when getPypPdfDownload()
 * is non-empty and starts a notified download named after the exam. The attempt button appears
 * only when getPypTestId() is non-empty and goes through startPypTest, which hands the test id to
 * the navigator. When neither value is present, the button row is empty.
 */
package app.qna.answers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.content.Context
import com.dornerio.tbapp.base.utils.DownloadUtil
import com.dornerio.tbapp.models.questionAnswersPage.QuestionSpecificDetails
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QnaModule as QuestionAnswersNavigator
import com.dornerio.tbapp.resource_module.R
import theme.bodySmall
import theme.BaseColors.buttonTextColor
import theme.cardBackground
import theme.cardBorder
import theme.overline
import app.ui.components.tbAppFilledButtonSmall
import app.ui.components.tbAppOutlinedButtonSmall

@Composable
fun PypCard(uiModel: QuestionSpecificDetails) {
    val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, MaterialTheme.colors.cardBorder, shape = RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.cardBackground)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.previously_asked_in),
                modifier = Modifier.padding(bottom = 4.dp),
                color = MaterialTheme.colors.onSurface,
                style = overline
            )
            // A null question becomes an empty string, so the text slot and its 8dp bottom padding
            // still take space.
            Text(
                text = uiModel.getPypQuestion() ?: "",
                modifier = Modifier.padding(bottom = 8.dp),
                color = MaterialTheme.colors.onSurface,
                style = bodySmall
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly){
                // This emptiness check is what makes the !! in onClick hold, but only as long as
                // the getter returns the same non-empty value when the button is tapped, since it
                // is read again there.
                if(!uiModel.getPypPdfDownload().isNullOrEmpty()){
                    tbAppOutlinedButtonSmall(
                        text = stringResource(id = R.string.download_title),
                        modifier = Modifier.weight(1f),
                        iconRes = R.drawable.ic_pdf_download,
                        backgroundColor = Color.White,
                        contentPadding = PaddingValues(start = 26.dp, top = 12.dp, end = 26.dp, bottom = 12.dp),
                        onClick = {
                            val pypPdfDownload = uiModel.getPypPdfDownload()
                            DownloadUtil.downloadWithNotification(context, pypPdfDownload!!, uiModel.getPypExamName() + " Questions")
                        }
                    )
                    // The gap is added only with the download button, so a lone attempt button
                    // gets no leading space. With both buttons present, each gets half of the row
                    // width left after the 8dp gap.
                    Spacer(modifier = Modifier.width(8.dp)) // Space between buttons
                }
                // Like the download check, this guards the !! on the test id read again at click
                // time.
                if(!uiModel.getPypTestId().isNullOrEmpty()) {
                    tbAppFilledButtonSmall(
                        text = stringResource(id = R.string.attempt_exam),
                        modifier = Modifier.weight(1f),
                        contentPadding = PaddingValues(start = 26.dp, top = 12.dp, end = 26.dp, bottom = 12.dp),
                        backgroundColor = MaterialTheme.colors.primary,
                        textColor = buttonTextColor,
                        onClick = {
                            startPypTest(context, uiModel.getPypTestId()!!)
                        }
                    )
                }
            }
        }
    }

/**
 * Packs the context, test id and START_PYP_TEST_WITH_TEST_ID action into one Triple, because
 * navigate takes a single argument.
 */
fun startPypTest(context : Context, testId: String) {
    QuestionAnswersNavigator.navigate(
        Triple(
            context,
            testId,
            QuestionAnswersNavigator.Action.START_PYP_TEST_WITH_TEST_ID
        )
    )
}
