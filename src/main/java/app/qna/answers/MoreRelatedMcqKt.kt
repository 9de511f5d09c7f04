/*
 * Renders a column of up to totalToShow related MCQ cards, each a rounded row with the MCQ title
 * and a trailing arrow, and opens the question-answers screen for that MCQ when the row is tapped.
 * The Android context is read once from the composition and captured by every row's click handler.
 * The card colour follows isDarkMode() on each recomposition, while the column itself uses the
 * theme background.
 */
package app.qna.answers

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.questionAnswersPage.RelatedMcq
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QuestionAnswersActivity
import theme.caption
import theme.BaseColors.darkCardBackground
import theme.BaseColors.lightCardBackground
import app.ui.components.isDarkMode

@Composable
fun MoreRelatedMcq(
    moreRelatedMcq: List<RelatedMcq>,
    totalToShow: Int,
    modifier: Modifier = Modifier
) {
    // Read here rather than inside onClick because composition locals can only be read during
    // composition, not from a click callback.
    val context = LocalContext.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 8.dp,
                bottom = 16.dp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        this.apply {
            // take() caps the rows. With 5 items and totalToShow 3 only the first three render,
            // and a larger totalToShow shows every item. An empty list leaves just the padded
            // column, and a negative count makes take() throw IllegalArgumentException.
            for (mcq in moreRelatedMcq.take(totalToShow)) {
                // The spacer comes before every row, including the first. The first card therefore
                // sits 16dp below the column top (8dp padding plus 8dp spacer), and cards are 8dp
                // apart.
                Spacer(modifier = Modifier.height(8.dp))
                run {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(
                                if (isDarkMode()) darkCardBackground
                                else lightCardBackground
                            )
                            .padding(horizontal = 16.dp, vertical = 14.dp)
                            // click without ripple
                            .composed {
                                // Wrapped in composed so that remember can run inside the modifier
                                // chain, keeping one interaction source per row across
                                // recompositions.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        QuestionAnswersActivity.apply {
                                            // Each lambda captures its own loop item, so the
                                            // tapped row's _id is passed along with the flag true.
                                            QuestionAnswersActivity.start(context, mcq._id, true)
                                        }
                                    }
                                )
                            },
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                        ) {
                        // SpaceBetween keeps the title at the start and the arrow at the far end
                        // of the row.
                        Text(
                            text = mcq.title,
                            modifier = Modifier,
                            color = MaterialTheme.colors.onSurface,
                            style = caption
                        )
                        Icon(
                            painterResource(id = com.dornerio.tbapp.qna_module.R.drawable.ic_right_arrow_thin_rounded),
                            contentDescription = "Arrow"
                        )
                    }
                }
            }
        }
    }
}
