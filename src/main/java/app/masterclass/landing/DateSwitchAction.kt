/*
 * Handles the landing date switcher. A non-calendar side shifts the date by one day, logs the
 * move, stores the new date and reloads lessons for the selected grouping tag. The calendar side
 * only sets the open flag.
 */
package app.masterclass.landing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.masterclass.landing2.MasterclassLandingViewModel
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import java.util.Calendar
import java.util.Date

internal class DateSwitchAction(
    private val date: Date?,
    private val viewModel: MasterclassLandingViewModel,
    private val selectedGroupTag: State<MasterclassGroupingTag?>,
    private val groupTagSelectedText: String,
    private val isCalendarOpen: MutableState<Boolean>,

) : (LandingSide) -> Unit {
    // Moves the selected date one day back (LEFT) or forward, or opens the calendar.
    override fun invoke(dateSwitchType: LandingSide) {

        if (dateSwitchType != LandingSide.CALENDAR) {
            val isNext = dateSwitchType == LandingSide.LEFT
            val cal = Calendar.getInstance()
            // A null date starts from the current moment, so the result lands one day away from
            // now.
            cal.time = date ?: Date()
            // isNext is true for LEFT, which subtracts a day, so a date on the 10th becomes the
            // 9th; any other non-calendar side gives the 11th.
            cal.add(Calendar.DATE, if (isNext) -1 else 1)
            // The suffix compares the new date with now, so a move from today to tomorrow logs
            // Future and a move to yesterday logs Past; with no selected tag, an empty id is sent.
            viewModel.trackCategoryClick(
                "dateChanged-" + if (cal.time.before(Date()))
                    "Past"
                else "Future",
                selectedGroupTag.value?.id ?: ""
            )
            viewModel.setSelectedDate(cal.time)
            viewModel.loadLessonsFor(selectedGroupTag.value?.id ?: "", groupTagSelectedText)
        } else {
            isCalendarOpen.value = true
        }

    }
}
