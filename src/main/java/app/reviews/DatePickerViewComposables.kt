/*
 * Holds a reusable composable lambda that draws the Material date-range icon, labelled "Open
 * Calendar", with no click handling of its own.
 */
package app.reviews

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.runtime.Composable

object DatePickerViewComposables {

    val openCalendarLambda:@Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.Default.DateRange,
            contentDescription = "Open Calendar"
        )
    }
}
