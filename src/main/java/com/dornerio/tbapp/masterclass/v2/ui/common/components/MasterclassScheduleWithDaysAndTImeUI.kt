/*
 * Renders a masterclass schedule card with a clock icon, a label from the regular string resource,
 * a start–end time range and, when days are given, a row of weekday letters with the selected ones
 * highlighted. The card parses both server timestamps, gets (letter, selected) pairs from
 * MasterclassScheduleHelper and places every piece in a ConstraintLayout. For each pair it reads
 * the selected flags of the pairs on either side and passes them to WeekDayCharacterTextViewUI.
 * That composable squares the corners that face selected neighbours. The card's background
 * drawable and the text colours switch on dark mode.
 */
package com.dornerio.tbapp.masterclass.v2.ui.common.components

import android.text.format.DateFormat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.masterclass.schedule.MasterclassScheduleHelper
import app.ui.components.isDarkMode
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

@Composable
fun MasterclassScheduleWithDaysAndTimeUI(modifier: Modifier, days: List<String>?, startDate: String, endDate: String) {
    // The times are recomputed whenever startDate or endDate changes. A string that fails to parse
    // gives null, which the time range shows as the text "null".
    val startTime = remember(startDate) {
        // The start time has no AM/PM marker while the end time does, so a morning slot reads like
        // "09:30 - 11:00 AM"; hh is 12-hour with a leading zero.
        AppUtils.parseServerTime(startDate)?.let { DateFormat.format("hh:mm", it) }
    }

    val endTime = remember(endDate) {
        AppUtils.parseServerTime(endDate)?.let { DateFormat.format("hh:mm a", it) }
    }

    val weekSelection = remember(days) {
        // Null days skip the helper entirely; the result is used as a list of pairs whose first
        // part is the shown letter and whose second is the selected flag.
        days?.let { MasterclassScheduleHelper.getWeekSelection(days) }
    }
    ConstraintLayout(
        modifier = modifier
            .paint(
                painterResource(
                    if (isDarkMode()) R.drawable.bg_schedule_week_days_view_dark
                    else R.drawable.bg_schedule_week_days_view_light,
                ),
                contentScale = ContentScale.Fit,
            )
            .padding(9.dp),
    ) {
        // The icon, label and time range are chained left to right with 6dp gaps, and each is
        // vertically centred in the card.
        val (icon, regularLabel, timeRange, weekRow) = createRefs()

        Icon(
            painterResource(R.drawable.ic_clock_video_select),
            null,
            modifier = Modifier
                .constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .size(12.dp),
            BaseColors.iconTint(MaterialTheme.colors),
        )

        Text(
            text = stringResource(id = R.string.regular),
            modifier = Modifier.constrainAs(regularLabel) {
                start.linkTo(icon.end, margin = 6.dp)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            color = BaseColors.paragraph(MaterialTheme.colors),
            style = AppTypography.titleLarge,
        )

        Text(
            text = "$startTime - $endTime",
            modifier = Modifier.constrainAs(
                timeRange,
            ) {
                // Linking to the label's top and bottom keeps the time range on the label's line
                // rather than centring it separately in the card.
                start.linkTo(regularLabel.end, margin = 6.dp)
                top.linkTo(regularLabel.top)
                bottom.linkTo(regularLabel.bottom)
            },
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.titleLarge,
        )

        // Both checks are needed, because a non-empty days list can still give an empty or null
        // selection, and without a selection no weekday row is composed at all.
        if (!days.isNullOrEmpty() && !weekSelection.isNullOrEmpty()) {
            val weekDaySet = weekSelection
            Row(
                modifier = Modifier
                    .constrainAs(weekRow) {
                        // With bias 1f the row sits flush against the card's end, and any free
                        // space falls between the time range and the row.
                        linkTo(start = timeRange.end, end = parent.end, bias = 1f)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .background(
                        MaterialTheme.colors.surface,
                        RoundedCornerShape(4.dp),
                    ),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // For selections F,T,T,F, index 1 gets previous false and next true, and index 2
                // gets previous true and next false.
                weekDaySet.forEachIndexed { index, (weekChar, isSelected) ->
                    var isPreviousWeekDaySelected = false
                    var isNextWeekDaySelected = false

                    // The first and last letters have no neighbour on one side, so that flag stays
                    // false and their outer corners stay rounded.
                    if (index > 0) {
                        val prevWeekDaySet = weekDaySet[index - 1]
                        isPreviousWeekDaySelected = prevWeekDaySet.second
                    }

                    if (index < weekDaySet.size - 1) {
                        val nextWeekDaySet = weekDaySet[index + 1]
                        isNextWeekDaySelected = nextWeekDaySet.second
                    }
                    WeekDayCharacterTextViewUI(
                        weekChar,
                        isSelected,
                        isPreviousWeekDaySelected,
                        isNextWeekDaySelected,
                    )
                }
            }
        }
    }
}

@Composable
fun WeekDayCharacterTextViewUI(
    weekChar: String,
    isSelected: Boolean,
    isPreviousSelected: Boolean,
    isNextSelected: Boolean,
) {
    // Corners that touch a selected neighbour stay square so the selection looks joined
    val topNormalEnd = if (!isNextSelected) 4.dp else 0.dp
    val topNormalStart = if (!isPreviousSelected) 4.dp else 0.dp

    val textColor = if (isDarkMode()) {
        // In dark mode an unselected letter uses a fixed grey instead of a theme colour.
        if (isSelected) BaseColors.selectedTextDark(MaterialTheme.colors) else Color(0xFF9398A3)
    } else {
        if (isSelected) BaseColors.selectedTextLight(MaterialTheme.colors) else BaseColors.unselectedTextLight()
    }
    Text(
        text = weekChar,
        modifier = Modifier
            .then(
                if (isSelected) {
                    // Only selected letters get a background, so the neighbour flags have no
                    // visible effect on unselected ones.
                    Modifier
                        .background(
                            BaseColors.selectedBackground(MaterialTheme.colors),
                            shape = RoundedCornerShape(
                                topStart = topNormalStart,
                                topEnd = topNormalEnd,
                                bottomEnd = topNormalEnd,
                                bottomStart = topNormalStart,
                            ),
                        )
                } else {
                    // Padding comes after the background, so the highlight also fills the padded
                    // area around the letter.
                    Modifier
                },
            )
            .padding(horizontal = 4.dp, vertical = 2.dp),
        fontSize = 12.sp,
        color = textColor,
        fontWeight = FontWeight.Bold,
    )
}
