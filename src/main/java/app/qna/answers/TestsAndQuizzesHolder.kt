/*
 * Draws a card that sums up one test or quiz from a section and starts it when the user taps its
 * start label or arrow. The composable reads these fields of TestSeriesSectionTest: the first
 * target's title, the test title, attempt and question counts, duration, description and
 * languages. Three remembered states link the Syllabus link to a popup: a tap writes the text,
 * shows the popup and starts a coroutine that hides it, after cancelling any earlier one. Both tap
 * targets call openTestsAndQuizzes, which wraps the test in a bundle and passes it to the
 * navigator with the start action.
 */
package app.qna.answers

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornerio.tbapp.models.testSeriesSections.models.Target
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QnaModule as QuestionAnswersNavigator
import com.dornerio.ui_kit.extensions.noRippleClickable
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.dornerio.tbapp.qna_module.R
import theme.Typography
import theme.dividerColorDark
import theme.dividerColorLight
import theme.highlightBackgroundLight
import theme.secondaryTextColor
import theme.targetTitleColor
import app.ui.components.isDarkMode

/**
 * The only effect of isQuiz is to change the start label from "Start Test" to "Start Quiz". The
 * card expects data.target to be non-null and non-empty, with a Target as its first element;
 * otherwise the !!, the index or the cast throws during composition.
 */
@Composable
fun TestsAndQuizzesHolder(data: TestSeriesSectionTest, isQuiz : Boolean = false) {

    // Coroutines launched from this scope are tied to the composition, so a pending hide timer is
    // cancelled when the card leaves the screen.
    val scope = rememberCoroutineScope()

    val context = LocalContext.current

    // Controls whether the syllabus popup is composed; remember keeps the flag across
    // recompositions.
    val showSyllabus = remember {
        mutableStateOf(false)
    }

    // Filled from data.description at tap time rather than read directly, so the popup shows
    // whatever text was set by the last tap.
    val syllabusText = remember {
        mutableStateOf("")
    }

    // Holds the latest hide timer so a new tap can cancel it and restart the full delay.
    val hideSyllabusJob = remember {
        mutableStateOf<Job?>(null)
    }

    val horizontalPadding = 16.dp

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = horizontalPadding,
                top = 12.dp,
                end = horizontalPadding,
                bottom = 0.dp,
            ),
        shape = RoundedCornerShape(8.dp)
    ) {

        Column {

            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 16.dp, top = 12.dp, bottom = 8.dp),
            ) {

                Icon(
                    painterResource(id = R.drawable.ic_tag),
                    contentDescription = "tag icon",
                    modifier = Modifier.size(16.dp),
                )

                Spacer(modifier = Modifier.width(6.dp))

                Text(
                    text = (data.target!![0] as Target).title,
                    color = targetTitleColor,
                    style = Typography.titleLarge,
                )

            }

            Text(
                text = data.title,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = MaterialTheme.colors.onSurface,
                style = Typography.titleMedium,
            )

            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 12.dp),
            ) {

                // The attempts text and question summary are chained from the parent's start, and
                // the start label is placed against the arrow, which sits at the parent's end.
                val (attempts, questions, startButton, arrow, syllabus) = createRefs()

                // Counts below 1000 are shown exactly; larger ones are divided by 1000 to one
                // decimal, rounded down, so 1234 becomes "1.2k", 1999 becomes "1.9k" and 12000
                // becomes "12.0k".
                Text(
                    text = if(data.totalAttempts < 1000) "${data.totalAttempts} Attempts | " else {
                        // This local hides the constraint reference named attempts only inside
                        // this else block; the constrainAs call below still gets the reference.
                        val attempts = BigDecimal.valueOf(data.totalAttempts.toLong())
                        val k = BigDecimal.valueOf(1000)
                        "${attempts.divide(k, 1, RoundingMode.FLOOR)}k Attempts | "
                    },
                    modifier = Modifier.constrainAs(attempts) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    color = MaterialTheme.colors.onSurface,
                    textAlign = TextAlign.Start,
                    style = Typography.bodySmall,
                )

                // Starts where the attempts text ends, so the two read as one line, for example
                // "20 Qs • 15 mins".
                Text(
                    text = "${data.questionCount} Qs \u2022 ${data.duration} mins",
                    modifier = Modifier.constrainAs(questions) {
                        start.linkTo(attempts.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    color = MaterialTheme.colors.secondaryTextColor(),
                    textAlign = TextAlign.Start,
                    style = Typography.bodySmall,
                )

                // Its end is tied 5.dp before the arrow's start, so the label moves with the arrow
                // at the right edge.
                Text(
                    text = if(isQuiz) "Start Quiz" else "Start Test",
                    modifier = Modifier
                        .constrainAs(startButton) {
                            end.linkTo(arrow.start, 5.dp)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .noRippleClickable {
                            openTestsAndQuizzes(data, context)
                        },
                    color = MaterialTheme.colors.secondaryVariant,
                    style = Typography.labelLarge,
                )

                Spacer(modifier = Modifier.width(5.dp))

                // The drawable depends on dark mode, and the arrow is a second tap target that
                // opens the same test as the label.
                Image(
                    painterResource(id = if (isDarkMode()) R.drawable.ic_arrows_dark else R.drawable.ic_arrows),
                    contentDescription = "arrow",
                    modifier = Modifier
                        .constrainAs(arrow) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .noRippleClickable {
                            openTestsAndQuizzes(data, context)
                        }
                )

                // While the flag is true the popup is composed; an outside tap dismisses it by
                // clearing the flag, though the pending timer is left running.
                if (showSyllabus.value) {

                    // The popup is aligned to the bottom centre of its parent and moved down by 20
                    // pixels, since IntOffset is in pixels, not dp.
                    Popup(
                        alignment = Alignment.BottomCenter,
                        offset = IntOffset(0, 20),
                        onDismissRequest = {
                            showSyllabus.value = false
                        }
                    ) {

                        Text(
                            text = syllabusText.value,
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(horizontal = 20.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(color = if (isDarkMode()) Color(0xFF1E2022) else highlightBackgroundLight)
                                .padding(4.dp),
                            color = MaterialTheme.colors.secondaryTextColor(),
                            textAlign = TextAlign.Center,
                            style = Typography.bodySmall,
                        )

                    }

                }

            }

            // A full-width footer strip that uses the same highlight colour as the popup
            // background in each theme.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (isDarkMode()) Color(0xFF1E2022) else highlightBackgroundLight)
                    .padding(horizontal = 16.dp, vertical = 4.dp),
            ) {

                // The Syllabus link and its vertical divider appear only when there is a
                // description to show.
                if (!data.description.isNullOrEmpty()) {

                    Text(
                        text = "Syllabus",
                        modifier = Modifier.clickable {
                            showSyllabus.value = true
                            syllabusText.value = data.description
                            // Hide the syllabus popup again after five seconds
                            hideSyllabusJob.value?.cancel()
                            // Each tap starts a new countdown, so the popup stays up for the full
                            // delay after the most recent tap.
                            hideSyllabusJob.value = scope.launch {
                                delay(5000)
                                showSyllabus.value = false
                            }
                        },
                        color = MaterialTheme.colors.secondaryVariant,
                        style = Typography.titleLarge
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(14.dp)
                            .background(if (isDarkMode()) dividerColorDark else dividerColorLight)
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                }

                // Builds the language label: null or empty gives "English", one entry gives that
                // entry, two give "A, B", and more than two show the first two plus the rest as a
                // count, so four entries A, B, C, D give "A, B + 2 more".
                val text = if (data.languages.isNullOrEmpty()) {
                    "English"
                } else {
                    if (data.languages.size == 2)
                        "${data.languages[0]}, ${data.languages[1]}"
                    else if (data.languages.size > 2)
                        "${data.languages[0]}, ${data.languages[1]} + ${data.languages.size - 2} more"
                    else
                        data.languages[0].toString()
                }

                Text(
                    text = text,
                    color = MaterialTheme.colors.secondaryVariant,
                    style = Typography.titleLarge
                )

            }

        }

    }

}

/**
 * Builds a TestQuestionsActivityBundle from the test, the flag true and the label "Recommended",
 * and hands it to the navigator with the start action. Both the start label and the arrow on the
 * card call this function.
 */
fun openTestsAndQuizzes(
    testSeriesSectionTest: TestSeriesSectionTest,
    context: Context
) {
    val bundle =
        TestQuestionsActivityBundle(testSeriesSectionTest, true, "Recommended")
    // The context, bundle and action are packed into one Triple because navigate takes a single
    // argument.
    QuestionAnswersNavigator.navigate(
        Triple(context, bundle, QuestionAnswersNavigator.Action.START_TESTS_AND_QUIZZES)
    )
}
