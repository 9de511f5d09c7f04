/*
 * Hosts a platform CalendarView inside Compose and places it under a dismiss button, in a sheet
 * with rounded top corners. The calendar is created once by CalendarViewFactory and refreshed on
 * each update. Picked dates go back as Date values, and the caller keeps the selected date.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import java.util.Calendar
import java.util.Date

@Composable
fun CalendarAndroidView(
    modifier: Modifier,
    currDate: Date,
    minDate: Date? = null,
    maxDate: Date? = null,
    onDateSelected: (Date) -> Unit
) {
    // The update block runs again on each recomposition, resetting the date and replacing the
    // listener. The listener's month is zero-based, as Calendar.set expects, so it passes through
    // unchanged. The returned Date carries the current time of day from Calendar.getInstance.
    AndroidView(
        factory = CalendarViewFactory,
        modifier = modifier,
        update = { view ->
            view.setDate(currDate.time)
            minDate?.run {
                // Bounds are set only when given, so passing null later leaves any earlier bound
                // on the view.
                view.minDate = this.time
            }
            maxDate?.run {
                view.maxDate = this.time
            }
            view.setOnDateChangeListener { _, year, month, dayOfMonth ->

                onDateSelected(
                    Calendar.getInstance()
                        .apply {
                            set(year, month, dayOfMonth)
                        }
                        .time
                )
            }
        }
    )
}


@Composable
fun CalendarOnlyMonthNavigationBottomSheet(
    currSelectedDate: Date,
    modifier: Modifier,
    onDateSelected: (Date) -> Unit,
    onDismissRequest: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentSize()
    ) {
        Box(
            modifier = Modifier
                .background(Color.LightGray)
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopCenter
        ) {
            // Tapping the button only calls onDismissRequest; selecting a date does not dismiss
            // the sheet.
            IconButton(
                onClick = onDismissRequest,
                content = CalendarsComposables.calendarsLambda
            )
        }
        Box(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colors.surface,
                    shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                )
        ) {
            // No min or max date is passed, so any date can be picked.
            CalendarAndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentSize(),
                currDate = currSelectedDate,
                onDateSelected = onDateSelected
            )
        }
    }
}
