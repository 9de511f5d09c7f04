/*
 * Draws a tappable card with a dashed rounded border that shows a practice heading, an optional
 * question-count line and a grey lock icon on the right. The whole card forwards taps to the
 * caller's onClick. Inside, a ConstraintLayout sizes the text column around the icon, and the only
 * fields read are practiceHeading and questionCount from practiceQuestionData.
 */
package practice.goalcard

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.tb_super.R
import app.testseries.model.TestSeriesLockedDialogUiModel
import obnelia.ObneLiaUIModel
import xv0.dashedBorder
import theme.grey60WithDarkSupport
import theme.subTextWithDarkSupport
import theme.tiny
import theme.titleLarge

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ObneLiaCardComposable(
    practiceQuestionData: ObneLiaUIModel, goalData: TestSeriesLockedDialogUiModel, onClick: () -> Unit
) {
    // This cast throws ClassCastException unless the composition's LocalContext is an Activity, so
    // hosts must supply one.
    val activity = LocalContext.current as Activity

    // The colour is resolved from the current theme on each recomposition and is used only for the
    // dashed border.
    val borderColor = MaterialTheme.colors.grey60WithDarkSupport()
    Card(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            .dashedBorder(borderColor, 0.12f, 3.dp, 8.dp, 1.dp, 0.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = MaterialTheme.colors.surface
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ConstraintLayout lets the text column take whatever width remains after the
            // fixed-size lock icon is placed.
            ConstraintLayout(Modifier.fillMaxWidth()) {
                val (title, lock) = createRefs()
                Column(modifier = Modifier
                    .padding(start = 16.dp, bottom = 16.dp)
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                        // Ending the column 8dp before the icon with fillToConstraints makes long
                        // headings wrap instead of running under the lock.
                        end.linkTo(lock.start, 8.dp)
                        width = Dimension.fillToConstraints
                    }) {
                    Text(
                        text = practiceQuestionData.practiceHeading,
                        modifier = Modifier.padding(top = 16.dp),
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Start,
                        style = tiny
                    )

                    // orEmpty turns a null count into an empty string, so null, empty or
                    // whitespace-only values hide this line. For example, "25" renders "25
                    // Practice Questions", while "  " renders nothing.
                    if (practiceQuestionData.questionCount.orEmpty().isNotBlank()) {
                        Text(
                            text = "${practiceQuestionData.questionCount} Practice Questions",
                            modifier = Modifier.padding(top = 8.dp),
                            color = subTextWithDarkSupport(),
                            textAlign = TextAlign.Start,
                            style = titleLarge
                        )
                    }
                }

                // The icon is fixed at 20dp and scaled with Fit, so the drawable keeps its aspect
                // ratio inside that box.
                Image(painter = painterResource(id = R.drawable.ic_lock_grey),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .constrainAs(lock) {
                            // Linking both top and bottom to the parent centres the icon
                            // vertically against the text column's height.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // The 16dp end margin matches the column's 16dp start padding, giving
                            // symmetric insets inside the card.
                            end.linkTo(parent.end, margin = 16.dp)
                        },
                    contentScale = ContentScale.Fit)
            }
        }
    }
}
