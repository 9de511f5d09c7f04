/*
 * Draws the lesson rows of a class schedule as a date column next to a tappable lesson card.
 * showLessonCardWithDate maps a lesson's state and server start time to a live flag, a state icon
 * for the current theme, an action icon and its tint, and formatted date and time strings. It then
 * places LiveClassTimeOrDateUI and showLessonCard in a ConstraintLayout, where the card sets the
 * row height and the date column stretches to match it. Both the card and its action icon call the
 * same onPlayClick callback.
 */
package app.liveclass.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.masterclass.model.LessonState
import app.masterclass.schedule.MasterclassScheduleHelper
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors
import app.ui.components.isDarkMode

/**
 * Renders one lesson card with the state icon, then the title and time text, then a small action
 * icon. The defaults show an outlined play icon with the play tint, and callers can override both.
 */
@Composable
fun showLessonCard(
    modifier: Modifier,
    lessonTitle: String,
    startTime: String,
    isLive: Boolean,
    iconRes: Int,
    actionIconRes: Int = R.drawable.ic_play_outlined_16dp,
    iconTint: Color = BaseColors.playIconTint(MaterialTheme.colors),
    onPlayClick: () -> Unit,
) {
    // A live lesson always uses the live background, whatever isDarkMode() returns. Other lessons
    // pick the dark or light lesson background.
    val background = if (isLive)
        BaseColors.liveLessonBackground()
    else
        if (isDarkMode()) BaseColors.lessonBackgroundDark() else BaseColors.lessonBackgroundLight()
    // The Box paints the chosen background, and the Row inside paints the surface colour over it.
    // The 2dp start padding leaves a thin strip of the Box background visible at the left edge as
    // a state accent.
    Box(
        modifier
            .background(background, RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .padding(start = 2.dp)
            .clickable(true, onClick = onPlayClick)
    ) {
        Row(
            modifier = Modifier
                .background(MaterialTheme.colors.surface, RoundedCornerShape(4.dp))
                .fillMaxWidth()
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(iconRes),
                stringResource(R.string.start_lesson),
                modifier = Modifier
                    .size(36.dp)
                    .wrapContentSize()
            )

            // weight(1f) gives the text column all space left after the two icons and the 12dp
            // gaps, which pushes the action icon to the end of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                Text(
                    text = lessonTitle,
                    color = MaterialTheme.colors.onSurface,
                    style = AppTypography.tiny,
                )
                Text(
                    text = startTime,
                    modifier = Modifier.padding(top = 4.dp),
                    color =
                    BaseColors.lessonSubtitleColor(MaterialTheme.colors),
                    style = AppTypography.titleLarge,
                )
            }

            // This icon has its own clip and clickable, so a tap on it gets a round ripple and
            // runs the same onPlayClick as a tap on the card.
            Image(
                painter = painterResource(actionIconRes),
                contentDescription = stringResource(R.string.start_lesson),
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape)
                    .clickable { onPlayClick() },
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(iconTint)
            )

        }
    }
}

/**
 * Converts a server start time and a LessonState into the inputs for showLessonCard and lays the
 * card out beside a date column.
 */
@Composable
fun showLessonCardWithDate(
    modifier: Modifier,
    lessonTitle: String,
    startTime: String,
    classType: LessonState,
    onPlayClick: () -> Unit
) {
    // The remember blocks are keyed on startTime and classType, so the parsed date, formatted strings,
    // live flag and icons are recomputed when this call later gets different values.
    val startDate = remember(startTime) { AppUtils.parseServerTime(startTime) }
    // The three formatted values are keyed on startDate, not startTime, so they are recomputed
    // only when the parsed date changes.
    val dayMonth = remember(startDate) { MasterclassScheduleHelper.formatMonthDay(startDate) }
    val weekDay = remember(startDate) { MasterclassScheduleHelper.formatWeekDay(startDate) }
    val time = remember(startDate) { MasterclassScheduleHelper.formatTimeParts(startDate) }
    // Only LIVE_CLASS and LIVE_YOUTUBE_CLASS count as live. YOUTUBE_CLASS alone shares the YouTube
    // icon but not the live styling.
    val isLive = remember(classType) { classType == LessonState.LIVE_CLASS || classType == LessonState.LIVE_YOUTUBE_CLASS }

    // Because this when is used as a value with no else, it must cover every LessonState. A new
    // state needs a branch here and in darkIconRes.
    val lightIconRes: Int = remember(classType) {
        when (classType) {
            LessonState.DEFAULT, LessonState.PAST_CLASS -> R.drawable.ic_lesson_past_light_36dp
            LessonState.LIVE_CLASS -> R.drawable.ic_lesson_live_light_36dp
            LessonState.FUTURE_CLASS -> R.drawable.ic_lesson_future_light_36dp
            LessonState.YOUTUBE_CLASS, LessonState.LIVE_YOUTUBE_CLASS -> R.drawable.ic_youtube_play_36dp
        }
    }
    val darkIconRes: Int = remember(classType) {
        when (classType) {
            LessonState.DEFAULT, LessonState.PAST_CLASS -> R.drawable.ic_lesson_past_dark_36dp
            LessonState.LIVE_CLASS -> R.drawable.ic_lesson_live_dark_36dp
            LessonState.FUTURE_CLASS -> R.drawable.ic_lesson_future_dark_36dp
            LessonState.YOUTUBE_CLASS, LessonState.LIVE_YOUTUBE_CLASS -> R.drawable.ic_youtube_play_36dp
        }
    }
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
    ) {
        val (dateRef, cardRef) = createRefs()
        // Date column on the left, stretched to the card's height; live lessons get a tinted gradient
        LiveClassTimeOrDateUI(
            Modifier
                .constrainAs(dateRef) {
                    // Linking the top and bottom to the card and using fillToConstraints makes the
                    // 46dp-wide date column exactly as tall as the card.
                    start.linkTo(parent.start)
                    top.linkTo(cardRef.top)
                    bottom.linkTo(cardRef.bottom)
                    height = Dimension.fillToConstraints
                    width = Dimension.value(46.dp)
                }
                .background(
                    Brush.verticalGradient(
                        if (isLive) {
                            // For live lessons the gradient runs from fully transparent at the top
                            // to 5% alpha at the bottom, giving a faint tint.
                            listOf(
                                BaseColors.liveDateGradientStart().copy(alpha = 0f),
                                BaseColors.liveDateGradientEnd().copy(alpha = 0.05f)
                            )
                        } else {
                            // Non-live lessons still get a Brush, but both stops are transparent,
                            // so nothing shows.
                            listOf(Color.Transparent, Color.Transparent)
                        }
                    )
                )
                .padding(top = 8.dp, end = 8.dp),
            dayMonth,
            weekDay,
            true,
            isLive
        )

        val iconRes = if (isDarkMode()) darkIconRes else lightIconRes
        // A lesson shows the play icon unless it is FUTURE_CLASS or isPast returns true. A null
        // from isPast counts as not past. For example, a PAST_CLASS whose isPast returns null
        // still shows play.
        val actionIconRes =
            if (classType != LessonState.FUTURE_CLASS && MasterclassScheduleHelper.isPast(startTime) != true) {
                R.drawable.ic_play_outlined_16dp
            } else {
                R.drawable.ic_chevron_right_16dp
            }
        // This condition is the exact complement of the one above, so the chevron tint goes with
        // the chevron icon and the play tint with the play icon.
        val tint =
            if (classType == LessonState.FUTURE_CLASS || MasterclassScheduleHelper.isPast(startTime) == true) {
                BaseColors.chevronIconTint(MaterialTheme.colors)
            } else {
                BaseColors.playIconTint(MaterialTheme.colors)
            }
        showLessonCard(
            modifier = Modifier.constrainAs(cardRef) {
                // The card spans from the date column's end to the parent's end. Only its top is
                // pinned, so it keeps its content height, and that height sets the row height.
                start.linkTo(dateRef.end)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            },
            lessonTitle = lessonTitle,
            startTime = "${time.first} ${time.second}",
            isLive = isLive,
            iconRes = iconRes,
            actionIconRes = actionIconRes,
            iconTint = tint,
            onPlayClick = onPlayClick
        )
    }
}
