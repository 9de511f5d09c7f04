package upcominglive

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass

/** The upcoming live and doubt classes of a course, as the live class screen shows them. */
@Keep
data class AlteMexUiModel(
    val courseBatches: List<DailyScheduleClass.ModuleEntity?>?
)
