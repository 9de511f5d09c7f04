/*
 * Handles a date picked in the calendar: it passes false to setSharedFlag, logs a click event,
 * stores the date in the view model and then reloads lessons for the selected tag, using an empty
 * id when no tag is selected.
 */
package app.masterclass.landing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.masterclass.landing2.MasterclassLandingViewModel
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import java.util.Date

internal class DateSelectedHandler(
    private val viewModel: MasterclassLandingViewModel,
    private val selectedTag: State<MasterclassGroupingTag?>,
    private val goalTitle: String?,
    private val sharedFlag: MutableState<Boolean>
) : Function1<Date, Unit> {
    override fun invoke(newDate: Date) {
        sharedFlag.setSharedFlag(false)
        // The suffix is Past only when the picked date is strictly before the current instant, so
        // an earlier time today, such as midnight, is logged as Past.
        viewModel.trackCategoryClick(
            "dateChanged-byCalendar-" + (if (newDate.before(Date())) "Past" else "Future"),
            selectedTag.value?.id ?: ""
        )
        viewModel.setSelectedDate(newDate)
        // Reload the lessons for the newly picked date
        viewModel.loadLessonsFor(selectedTag.value?.id ?: "", goalTitle)
    }
}
