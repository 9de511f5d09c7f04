/*
 * Shows a date as read-only text in Compose and lets the user pick a new one from a Material date
 * dialog limited to today and earlier. The selected value is returned to the caller through a
 * callback. DatePickerView draws the formatted date and lays a transparent clickable box over the
 * field. A tap goes through showDatePicker to showPicker, which builds the dialog and sends a
 * confirmed selection to updatedDate. The field changes only after the caller passes that value
 * back in as date.
 */
package app.reviews

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import theme.AppTypography

@Composable
fun DatePickerView(
    date: Long?,
    updatedDate: (date: Long) -> Unit,
    label: String = "Date Of Birth",
    focusManager: FocusManager
) {
    // The cast assumes the composition's context is an AppCompatActivity, because the dialog needs
    // its supportFragmentManager. Any other context throws ClassCastException here.
    val activity: AppCompatActivity = LocalContext.current as AppCompatActivity
    Box {
        // Edits are ignored, so the field shows only the date parameter, or an empty string when
        // it is null.
        TextField(
            value = formatDate(date) ?: "",
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(16.dp),
            textStyle = AppTypography.headlineSmall,
            label = { Text(text = label, style = AppTypography.titleLarge) },
            placeholder = { Text(text = label) },
            trailingIcon = { Icon(imageVector = Icons.Default.DateRange, contentDescription = null) }
        )

        // Invisible overlay that opens the picker instead of editing the field
        Box(
            modifier = Modifier
                .matchParentSize()
                .alpha(0f)
                .clickable {
                    // Focus is cleared first so no other field stays focused behind the dialog.
                    focusManager.clearFocus()
                    showDatePicker(activity, updatedDate)
                }
        )
    }
}

/**
 * Public entry point for opening the same constrained picker without the text field.
 */
fun showDatePicker(
    activity: AppCompatActivity,
    onDateSelected: (date: Long) -> Unit
) {
    showPicker(activity, onDateSelected)
}


/**
 * Turns UTC milliseconds into dd/MM/yyyy and returns null for a null date. For example, 0L gives
 * "01/01/1970".
 */
private fun formatDate(date: Long?): String? {
    return if (date != null) {
        // Locale.US keeps Western digits whatever the device locale, while the formatter uses UTC
        // to match the picker's UTC-midnight milliseconds.
        val formatter: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        // The Calendar only carries the instant. The formatter's UTC zone decides which day is
        // printed, whatever the Calendar's default zone.
        val cal: Calendar = Calendar.getInstance()
        cal.setTimeInMillis(date)
        formatter.format(cal.time)
    } else {
        null
    }
}

private fun showPicker(
    activity: AppCompatActivity,
    onDateSelected: (date: Long) -> Unit
) {
    val constraintsBuilderRange = CalendarConstraints.Builder()
    // setEnd stops the visible months at today, and the validator disables any day after the
    // current moment. The dialog opens with today preselected.
    constraintsBuilderRange.setEnd(MaterialDatePicker.todayInUtcMilliseconds())
    constraintsBuilderRange.setValidator(DateValidatorPointBackward.now())

    val datePicker =
        MaterialDatePicker.Builder.datePicker()
            .setTheme(com.dornerio.ui_kit.R.style.MaterialCalendarTheme)
            .setCalendarConstraints(constraintsBuilderRange.build())
            .setSelection(MaterialDatePicker.todayInUtcMilliseconds()).build()
    datePicker.show(activity.supportFragmentManager, "Date Picker")
    // The listener runs only on the positive button and passes the UTC-midnight milliseconds of
    // the chosen day. Dismissing the dialog calls nothing.
    datePicker.addOnPositiveButtonClickListener { onDateSelected.invoke(it) }
}
