/*
 * Draws a card that summarizes how many questions were attempted, starting from
 * TotalQuestionsAttemptedComponent, which wraps everything in a Card. The card shows TopSection
 * first, with an icon, a title and the total count followed by smaller last-week and label text.
 * Below it comes either NoDataSection, when uiData.emptyState is true, or BottomSection, a
 * two-by-two grid of TestIndividualAnalyticsBox tiles. The header icon and the tile backgrounds
 * are picked from MaterialTheme.colors.isLight, so they follow the current theme.
 */
package analytics.questionsattempted

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import basecolors.getComponentBackgroundColor
import ui.leaderboard.getNoDataSectionBackgroundColor
import com.dornerio.tbapp.models.tb_super.analytics.ui.TotalQuestionsAttemptedUiData
import com.dornerio.tbapp.resource_module.R
import components.tbButton
import app.analytics.callbacks.SimpleActionListener
import theme.grey10WithDarkSurfaceColorInDark
import theme.headlineSmall
import theme.paragraph
import theme.surfaceSecondary
import theme.titleMedium

/**
 * Turns the four metrics in uiData into tiles: correct and incorrect counts on the first row,
 * accuracy and speed on the second.
 */
@Composable
fun BottomSection(uiData: TotalQuestionsAttemptedUiData) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Each tile in a row has weight 1f, so the two tiles split the row width equally.
            // Integer counts are converted with toString, so a correctQuestions of 12 shows as
            // "12".
            TestIndividualAnalyticsBox(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_analytics_correct,
                titleRes = R.string.correct,
                value = uiData.correctQuestions.toString()
            )
            TestIndividualAnalyticsBox(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_analytics_incorrect,
                titleRes = R.string.incorrect,
                value = uiData.incorrectQuestions.toString()
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Accuracy and speed arrive already formatted as text, so no number formatting happens
            // here.
            TestIndividualAnalyticsBox(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_analytics_accuracy,
                titleRes = R.string.accuracy,
                value = uiData.accuracyPercentText
            )
            TestIndividualAnalyticsBox(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_analytics_speed,
                titleRes = R.string.speed,
                value = uiData.speedText
            )
        }
    }
}

/**
 * Shown in place of the metric grid when there is nothing to report. It offers a button whose tap
 * is passed to the listener.
 */
@Composable
fun NoDataSection(modifier:Modifier = Modifier,listener: SimpleActionListener?) {
    // The passed modifier is not applied to the layout.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .background(
                getNoDataSectionBackgroundColor(),
                RoundedCornerShape(8.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            stringResource(R.string.test_attempted_empty_label),
            modifier = Modifier.padding(
                start = 20.dp,
                top = 15.dp,
                end = 20.dp,
            ),
            color = MaterialTheme.colors.paragraph,
            textAlign = TextAlign.Center,
            style = titleMedium
        )
        tbButton(Modifier.padding(bottom = 5.dp), stringResource(R.string.go_to_practice)) {
            // The listener is nullable, and with a safe call a null listener makes the button do
            // nothing.
            listener?.onDismiss()
        }
    }
}

/**
 * One metric tile: icon at the start, title next to it, value at the end, all centred on the
 * icon's vertical line. Callers supply the width through modifier, for example a row weight.
 */
@Composable
fun TestIndividualAnalyticsBox(
    modifier:Modifier = Modifier,
    iconRes: Int,
    titleRes: Int,
    value: String
) {
    // True in a dark theme, because isLight is false there.
    val themeData = !MaterialTheme.colors.isLight
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(2.dp)
    ) {
        // In a dark theme the background is surfaceSecondary; in a light theme it is
        // grey10WithDarkSurfaceColorInDark.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    if (themeData) MaterialTheme.colors.surfaceSecondary else grey10WithDarkSurfaceColorInDark,
                    RoundedCornerShape(8.dp)
                )
                .padding(
                    start = 10.dp,
                    end = 10.dp,
                    top = 14.dp,
                    bottom = 14.dp
                )
        ) {
            // Three references are created, one for each child that the constraints below
            // position.
            val (icon, title, valueRef) = createRefs()

            Image(
                painter = painterResource(iconRes),
                contentDescription = stringResource(titleRes),
                modifier = Modifier
                    .constrainAs(icon) {
                        start.linkTo(parent.start)
                    }
                    .width(18.dp)
                    .height(18.dp)
            )

            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .constrainAs(title) {
                        // The title runs from 5dp after the icon to the value's start. With
                        // fillToConstraints its width is exactly that gap, so a long title stays
                        // out of the value's space.
                        start.linkTo(icon.end, 5.dp)
                        end.linkTo(valueRef.start)
                        // Linking both top and bottom to the icon centres the title vertically
                        // against the 18dp icon.
                        top.linkTo(icon.top)
                        bottom.linkTo(icon.bottom)
                        width = Dimension.fillToConstraints
                    },
                color = MaterialTheme.colors.paragraph,
                style = titleMedium
            )

            Text(
                text = value,
                modifier = Modifier.constrainAs(valueRef) {
                    // The value is pinned to the parent's end, and its own width decides where the
                    // title's space ends.
                    end.linkTo(parent.end)
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.bottom)
                },
                color = MaterialTheme.colors.onSurface,
                style = titleMedium
            )
        }
    }
}



/**
 * Header row: the theme-dependent icon, then a column with the title and an annotated summary
 * line.
 */
@Composable
fun TopSection(uiData: TotalQuestionsAttemptedUiData) {
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This content description uses the questions-attempted title string.
        Image(
            painter = painterResource(getQuestionAnalyticsIconRes()),
            contentDescription = stringResource(R.string.total_question_attempted_title),
            modifier = Modifier
        )

        Column(
            modifier = Modifier
                .padding(horizontal = 15.dp)
        ) {
            Text(
                text = stringResource(R.string.total_question_attempted_title),
                color = MaterialTheme.colors.onSurface,
                style = titleMedium
            )

            Text(
                text = buildAnnotatedString {
                    // The total is written in the Text's headlineSmall style, and the text after
                    // it uses 10sp spans. For a total of 120, the line reads "120", two spaces,
                    // the last-week text, one space, then the label string.
                    append(uiData.totalQuestionsAttempted.toString())
                    withStyle(
                        style = SpanStyle(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium,
                            letterSpacing = 0.25.em
                        )
                    ) {
                        append("  ${uiData.lastWeekQuestionsAttemptedText}")
                        // This nested annotated string carries its own span with paragraph colour
                        // and normal weight. It overrides the outer onSurface, medium-weight span
                        // for the label only.
                        append(buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = MaterialTheme.colors.paragraph,
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Normal,
                                    letterSpacing = 0.25.em
                                )
                            ) {
                                // stringResource can be called here because the
                                // buildAnnotatedString lambda runs inline during composition.
                                append(" ${stringResource(
                                    R.string.question_attempted_percent_change_label
                                )}")
                            }
                        })
                    }
                },
                modifier = Modifier.padding(top = 3.dp),
                color = MaterialTheme.colors.onSurface,
                style = headlineSmall
            )
        }
    }
}

/**
 * Entry point for the whole card. uiData drives all the displayed values, and listener only
 * reaches the empty-state button.
 */
@Composable
fun TotalQuestionsAttemptedComponent(uiData: TotalQuestionsAttemptedUiData, listener: SimpleActionListener?) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 1.dp, top = 0.dp, end = 1.dp, bottom = 3.dp),
        shape = RoundedCornerShape(12.dp),
        elevation = 2.dp
    ) {
        // TopSection always renders. The area below it switches on uiData.emptyState.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(getComponentBackgroundColor())
                .padding(15.dp),
            verticalArrangement = Arrangement.Top
        ) {
            //Top section
            TopSection(uiData)
            //Bottom section
            if (uiData.emptyState) {
                // An empty state replaces the metric tiles with NoDataSection, so the correct,
                // incorrect, accuracy and speed values are not shown then.
                NoDataSection(Modifier, listener)
            } else {
                BottomSection(uiData)
            }
        }
    }
}

@Composable
fun getQuestionAnalyticsIconRes(): Int {
    if (!MaterialTheme.colors.isLight) {
        return R.drawable.ic_question_analytics_dark
    } else {
        return R.drawable.ic_test
    }
}
