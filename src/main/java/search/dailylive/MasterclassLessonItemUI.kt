/*
 * Renders one masterclass lesson as a row with three parts: a fixed-width time column, a thin
 * vertical divider, and a card that fills the rest of the width. The lesson's start time is parsed
 * once and formatted into time parts, a month-day and a weekday, and isTimeVisible picks which
 * pair the column shows. A STREAMING status changes four things: the column gradient, the divider
 * color, the button label and the column's live flag. The column and divider are tied to the
 * card's top and bottom, so the card sets the row height.
 */
package search.dailylive

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.liveclass.ui.LiveClassAction
import app.liveclass.ui.LiveClassItemCard
import app.liveclass.ui.LiveClassTimeOrDateUI
import app.masterclass.schedule.MasterclassScheduleHelper
import app.ui.components.isDarkMode
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.resource_module.R
import theme.BaseColors

@Composable
fun MasterclassLessonItemUI(
    modifier: Modifier = Modifier,
    isBookmarked: Boolean? = null,
    masterclassLessonItem: MasterclassUILessonItem,
    onWatchClick: () -> Unit,
    isTimeVisible: Boolean = false,
) {
    // The remember blocks are keyed on the lesson's start time, so parsing and formatting rerun
    // whenever a masterclassLessonItem with a different start time reaches this slot.
    val parsedStartTime = remember(masterclassLessonItem.startTime) { AppUtils.parseServerTime(masterclassLessonItem.startTime) }
    // formatTimeParts returns a pair whose first and second become the column's top and bottom
    // text when isTimeVisible is false.
    val formattedTime =
        remember(masterclassLessonItem.startTime) { MasterclassScheduleHelper.formatTimeParts(parsedStartTime) }
    val formattedDate = remember(masterclassLessonItem.startTime) { MasterclassScheduleHelper.formatMonthDay(parsedStartTime) }
    val formattedDay = remember(masterclassLessonItem.startTime) { MasterclassScheduleHelper.formatWeekDay(parsedStartTime) }

    // Only STREAMING counts as live; every other status takes the non-live look and the watch
    // label.
    val isStreaming =
        masterclassLessonItem.streamStatus == MasterclassUILessonItem.StreamStatus.STREAMING
    val buttonShape = RoundedCornerShape(12.dp)
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth(),
    ) {
        // The refs form a left-to-right chain: time column at parent start, divider after it, then
        // the card 10dp after the divider.
        val (timeParts, bookmarkPart, buttonParts) = createRefs()

        // Only a streaming lesson gets a visible gradient behind its time column
        val gradientBrush = Brush.verticalGradient(
            colors = if (isStreaming) {
                // Alpha runs from 0 at the top to 0.05 at the bottom, so the tint fades in faintly
                // down the column.
                listOf(
                    BaseColors.liveGradientStart().copy(0f),
                    BaseColors.liveGradientEnd().copy(0.05f),
                )
            } else {
                // A transparent pair keeps the same background call for both states while drawing
                // nothing.
                listOf(Color.Transparent, Color.Transparent)
            },
        )
        LiveClassTimeOrDateUI(
            modifier = Modifier
                .constrainAs(timeParts) {
                    start.linkTo(parent.start)
                    top.linkTo(buttonParts.top)
                    bottom.linkTo(buttonParts.bottom)
                    // fillToConstraints between the card's top and bottom makes the column exactly
                    // as tall as the card. The 48dp background is applied before the 8dp end
                    // padding, so it spans the full width while the text gets 40dp.
                    height = Dimension.fillToConstraints
                    width = Dimension.value(48.dp)
                }
                .background(brush = gradientBrush)
                .padding(end = 8.dp),
            topText = if (isTimeVisible) formattedDate else formattedTime.first,
            bottomText = if (isTimeVisible) formattedDay else formattedTime.second,
            showPmFirst = isTimeVisible,
            isNextSwim = isStreaming,
        )

        // Live rows take the divider color from the theme colors; other rows pick a dark or light
        // divider from the current mode.
        val color =
            if (isStreaming) {
                BaseColors.liveDividerColor(MaterialTheme.colors)
            } else {
                if (isDarkMode()) {
                    BaseColors.dividerDarkColor()
                } else {
                    BaseColors.dividerLightColor()
                }
            }
        // Vertical divider between the time column and the lesson card
        Spacer(
            modifier = Modifier
                .constrainAs(bookmarkPart) {
                    start.linkTo(timeParts.end)
                    top.linkTo(buttonParts.top)
                    bottom.linkTo(buttonParts.bottom)
                    // This uses the same fill rule as the time column, so the 2dp line matches the
                    // card's height.
                    height = Dimension.fillToConstraints
                }
                .width(2.dp)
                .fillMaxHeight()
                .background(color),
        )

        val buttonText = if (isStreaming) {
            stringResource(R.string.join_now)
        } else {
            stringResource(R.string.watch_now)
        }

        Card(
            modifier = Modifier
                .padding(2.dp)
                .constrainAs(buttonParts) {
                    // The card starts 10dp after the divider and ends at the parent end.
                    // fillToConstraints gives it all the width that is left.
                    start.linkTo(bookmarkPart.end, 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                },
            shape = buttonShape,
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 2.dp,
        ) {
            // The reminder, series and course callbacks are null here, so onOpenClick is the only
            // action the card is given. The shared buttonShape keeps the button's 12dp corners
            // matching the card's corners.
            LiveClassItemCard(
                liveClassData = masterclassLessonItem,
                showWatchButton = true,
                isReminderSet = isBookmarked,
                onOpenClick = onWatchClick,
                onRemindClick = null,
                onJoinSeriesClick = null,
                onViewCourseClick = null,
                buttonType = LiveClassAction.OPEN_LESSON_OR_VIDEO,
                buttonShape = buttonShape,
                buttonText = buttonText,
            )
        }
    }
}
