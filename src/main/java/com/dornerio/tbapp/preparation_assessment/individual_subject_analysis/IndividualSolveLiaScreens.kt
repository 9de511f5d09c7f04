/*
 * Compose pieces for a subject analysis screen: a tappable entry card, a back bar, a scrolling
 * strip of ongoing chapter cards, and a subject header with and without statistics. None of them
 * holds state. Each draws only the values passed in and hands taps back through the caller's
 * lambdas, so loading data and navigating happen in the caller. The full header builds its three
 * count chips from QuestionAnalysisCountChip. The ongoing strip hands each entry to
 * ongoingChapterAnalysisCard. Strength-dependent colors come from strengthContainerColor and
 * strengthOnColor, keyed by the subject's strengthRating.
 */
package com.dornerio.tbapp.preparation_assessment.individual_subject_analysis

import app.analysis.ui2.DetailedSolveLiaUiData
import app.analysis.ui2.OngoingCalveViaUIData
import analysisui.ongoingChapterAnalysisCard
import app.calvevia.strengthContainerColor
import app.calvevia.strengthOnColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RadialGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.preparation_assessment.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.sectionTitle
import theme.accentColor
import theme.accuracyIconBackground
import theme.attemptRateIconBackground
import theme.attemptRateIconTint
import theme.bodyMediumStyle
import theme.captionStyle
import theme.cardTitleStyle
import theme.chipTitleStyle
import theme.descriptionStyle
import theme.headlineSmallStyle
import theme.labelStyle
import theme.secondaryTextColor
import theme.titleTextColor
import theme.topBarContentColor
import app.ui.components.isDarkMode

@Composable
fun AttemptedModulesCard(modifier: Modifier = Modifier, onClick: () -> Unit) {

    Card(
        modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(20.dp)
    ) {
        // clickable comes before padding in the chain, so the 24dp horizontal padding is part of
        // the tap target, not a dead margin.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted inner row takes all width the badge leaves over, which pushes the badge
            // image to the end edge.
            Row(
                modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.view_attempted_modules),
                    modifier = Modifier.padding(end = 8.dp),
                    color = MaterialTheme.colors.titleTextColor,
                    style = cardTitleStyle
                )

                // The arrow drawable is picked by isDarkMode() instead of being tinted, unlike the
                // badge below, which is tinted with the theme accent.
                Image(
                    painter = painterResource(if (isDarkMode()) ResourceR.drawable.right_arrow_blue_dark_mode else ResourceR.drawable.right_arrow_blue_light_mode),
                    contentDescription = "proceedIcon"
                )

            }

            Image(
                painter = painterResource(id = ResourceR.drawable.ic_attempted_module_),
                contentDescription = "attempted_badge",
                modifier = Modifier.fillMaxHeight(),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(MaterialTheme.colors.accentColor)
            )
        }
    }
}

@Composable
fun CalveViaTopBar(title: String? = "", onBackClick: () -> Unit) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Transparent)
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both the arrow and the label call onBackClick. Padding comes before size and clickable
        // comes after it, so only the 16dp icon itself reacts to taps on the arrow.
        Image(
            painter = painterResource(id = R.drawable.ic_back_arrow_white_svg),
            contentDescription = "backArrow",
            modifier = Modifier
                .padding(end = 8.dp)
                .size(16.dp)
                .clickable(onClick = onBackClick),
            colorFilter = ColorFilter.tint(topBarContentColor)
        )
        // A null or empty title adds a single space after the back string. Otherwise " to " and
        // the title are added, so a title of "Physics" gives the back string plus " to Physics".
        Text(
            text = stringResource(R.string.back) + if (title.isNullOrEmpty()) {
                " "
            } else " to $title",
            modifier = Modifier.clickable(onClick = onBackClick),
            color = topBarContentColor,
            style = captionStyle
        )
    }

}

@Composable
fun OngoingPracticeRow(
    ongoingChaptersList: List<OngoingCalveViaUIData>,
    modifier: Modifier = Modifier,
    onOngoingChapterClick: (String, String) -> Unit
) {

    // The opaque theme background is drawn first so that the gradient's 64% alpha accent start
    // shows over a fixed color and not over whatever lies behind the strip.
    Column(
        modifier = modifier
            .background(MaterialTheme.colors.background)
            .background(
                Brush.horizontalGradient(
                    listOf(
                        MaterialTheme.colors.accentColor.copy(alpha = 0.64f),
                        MaterialTheme.colors.surface
                    )
                )
            )
            .padding(vertical = 32.dp)
    ) {

        // The count shown is the list size, so three ongoing entries append " (3)" to the heading,
        // and an empty list shows " (0)".
        sectionTitle(
            title = stringResource(R.string.ongoing_revision) + " (${ongoingChaptersList.size})",
            startPadding = 0.dp,
            color = MaterialTheme.colors.titleTextColor,
            bottomPadding = 0.dp
        )

        LazyRow(
            modifier = Modifier.padding(top = 16.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // Items are added one call at a time inside the LazyRow scope. The loop only builds
            // item descriptions; each card is composed when it scrolls into view.
            ongoingChaptersList.forEachIndexed { index, ongoingCalveViaUIData ->
                item(key = "${index}_ongoing_${ongoingCalveViaUIData.chapterId}") {
                    ongoingChapterAnalysisCard(
                        ongoingCalveViaUIData,
                        Modifier
                    ) {
                        // The callback receives practiceId first and chapterId second, so callers
                        // must take the two strings in that order.
                        onOngoingChapterClick.invoke(
                            ongoingCalveViaUIData.practiceId,
                            ongoingCalveViaUIData.chapterId
                        )
                    }
                }
            }

        }

    }

}

@Composable
fun QuestionAnalysisCountChip(
    modifier: Modifier = Modifier,
    icon: Int,
    title: String,
    count: Int
) {

    // Clipping comes before the background so the translucent fill gets the rounded corners. The
    // padding that follows keeps the contents off the edge.
    Row(
        modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color.Black.copy(alpha = 0.08f))
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The title is passed positionally as the icon's content description.
        Image(painter = painterResource(id = icon), title, modifier = Modifier.size(12.dp))
        // The weighted title takes the free width, so the count always sits at the chip's end and
        // a long title is squeezed instead of the number.
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .weight(1f),
            color = secondaryTextColor,
            style = chipTitleStyle
        )

        Text(text = count.toString(), color = Color.Black, style = labelStyle)

    }

}

@Composable
fun SubjectAnalyticsIntroductionBar(subjectData: DetailedSolveLiaUiData) {

    val gradientColors = listOf(
        strengthContainerColor(subjectData.strengthRating),
        Color.Transparent
    )

    // Radial glow centred above the top end of the bar
    val gradientBrush = object : ShaderBrush() {
        override fun createShader(size: Size): Shader {
            return RadialGradientShader(Offset(size.width - 40f, -120f), 350f, gradientColors)
        }
    }

    // The translucent black wash is drawn first and the radial glow is drawn over it, so the
    // strength color tints only the top end corner area.
    Column(
        modifier = Modifier
            .padding(top = 8.dp)
            .wrapContentHeight()
            .background(Color.Black.copy(alpha = 0.08f))
            .background(gradientBrush)
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.Bottom
        ) {

            // The weighted title fills the row so the strength group stays at the end. Bottom
            // alignment lines up the large number with the smaller captions.
            Text(
                text = subjectData.subjectTitle,
                modifier = Modifier.weight(1f),
                color = Color.Black,
                style = headlineSmallStyle
            )

            Row(verticalAlignment = Alignment.Bottom) {

                // The strength value and its smaller "%" share strengthOnColor, so a strength of
                // 72 renders as a bold "72" followed by a caption-sized "%", then the exam-ready
                // label.
                Text(
                    text = subjectData.subjectStrength.toString(),
                    color = strengthOnColor(subjectData.strengthRating),
                    style = headlineSmallStyle.copy(fontWeight = FontWeight.ExtraBold)
                )

                Text(
                    text = "%",
                    modifier = Modifier.padding(start = 1.dp, bottom = 2.dp),
                    color = strengthOnColor(subjectData.strengthRating),
                    style = captionStyle.copy(fontWeight = FontWeight.ExtraBold)
                )

                Text(
                    text = stringResource(R.string.exam_ready),
                    modifier = Modifier.padding(start = 6.dp, bottom = 2.dp),
                    color = Color.Black,
                    style = captionStyle
                )

            }

        }

        Column(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.Black.copy(alpha = 0.08f), RoundedCornerShape(12.dp))
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // Two weight(1f) halves split the row evenly, accuracy on the left and attempt rate on
            // the right, whatever the text lengths.
            Row(modifier = Modifier.fillMaxWidth()) {

                Row(modifier = Modifier.weight(1f)) {

                    Image(
                        painter = painterResource(id = R.drawable.ic_analytics_accuracy),
                        contentDescription = "subjectAccuracy",
                        modifier = Modifier
                            .size(36.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(accuracyIconBackground.copy(alpha = 0.5f), RoundedCornerShape(8.dp))
                            .padding(8.dp)
                    )

                    Column(modifier = Modifier.padding(start = 12.dp)) {

                        Text(text = stringResource(R.string.accuracy), color = secondaryTextColor, style = labelStyle)

                        // accuracyPercent is joined to "%" as text, so it arrives as a String and
                        // is shown as given, without rounding or formatting here.
                        Text(text = subjectData.accuracyPercent + "%", color = Color.Black, style = bodyMediumStyle)

                    }

                }

                Row(modifier = Modifier.weight(1f)) {

                    // Unlike the accuracy icon, this one is tinted with attemptRateIconTint on top
                    // of its half-alpha background.
                    Image(
                        painter = painterResource(id = R.drawable.ic_settings_edit),
                        contentDescription = "subjectAttemptRate",
                        modifier = Modifier
                            .size(36.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(attemptRateIconBackground.copy(alpha = 0.5f), RoundedCornerShape(8.dp))
                            .padding(8.dp),
                        colorFilter = ColorFilter.tint(attemptRateIconTint)
                    )

                    Column(modifier = Modifier.padding(start = 12.dp)) {

                        Text(text = stringResource(R.string.attempt_rate), color = secondaryTextColor, style = labelStyle)

                        Text(text = subjectData.attemptRatePercent + "%", color = Color.Black, style = bodyMediumStyle)

                    }

                }

            }


            // Three equally weighted chips with 8dp gaps share the width. The third one, labelled
            // skipped, reads missedQuestions.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {

                QuestionAnalysisCountChip(
                    icon = R.drawable.ic_analysis_quick_correct,
                    title = stringResource(R.string.correct),
                    count = subjectData.correctQuestions,
                    modifier = Modifier.weight(1f)
                )

                QuestionAnalysisCountChip(
                    icon = R.drawable.ic_analysis_quick_incorrect,
                    title = stringResource(R.string.incorrect),
                    count = subjectData.incorrectQuestions,
                    modifier = Modifier.weight(1f)
                )

                QuestionAnalysisCountChip(
                    icon = ResourceR.drawable.question_mark,
                    title = stringResource(R.string.skipped),
                    count = subjectData.missedQuestions,
                    modifier = Modifier.weight(1f)
                )

            }

        }

    }

}

/**
 * Only subjectTitle is read from subjectData. The fixed prompt text and image stand in for the
 * statistics the full bar would show.
 */
@Composable
fun SubjectAnalyticsIntroductionBarWithoutData(subjectData: DetailedSolveLiaUiData) {

    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 24.dp)
            .fillMaxWidth()
    ) {

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(end = 24.dp)
        ) {
            Text(
                text = subjectData.subjectTitle,
                color = Color.Black,
                style = headlineSmallStyle
            )
            Text(
                text = stringResource(R.string.correct_your_mistakes_attempt_ai_generated_practice),
                modifier = Modifier.padding(top = 12.dp), color = secondaryTextColor, style = descriptionStyle
            )

        }



        Image(painter = painterResource(R.drawable.calculator_with_glow), contentDescription = "SubjectImage", modifier = Modifier.size(80.dp))

    }

}
