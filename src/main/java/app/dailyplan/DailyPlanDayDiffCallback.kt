package app.dailyplan

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.testbookSelect.dailyPlan.DailyPlanDayModules

/**
 * The diff callback for daily plan day items.
 */
class DailyPlanDayDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Items are matched by date, and anything that is not a day module never matches, so it is
     * replaced instead of updated.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            oldItem is DailyPlanDayModules && newItem is DailyPlanDayModules &&
                    oldItem.date == newItem.date

    /**
     * Contents are equal only when the date, the module id list and the progress count all match.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
            oldItem is DailyPlanDayModules && newItem is DailyPlanDayModules &&
                    oldItem.date == newItem.date && oldItem.moduleIdList == newItem.moduleIdList &&
                    oldItem.countOfProgress == newItem.countOfProgress
}
