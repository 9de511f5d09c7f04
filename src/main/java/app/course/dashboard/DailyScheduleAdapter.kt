/*
 * Feeds DailyScheduleDate items to date holders and keeps them in step with each submitted list
 * through DIFF. The view model reaches each holder twice: once when the holder is created and
 * again on every bind.
 */
package app.course.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.select.holders.DailyScheduleDateViewHolder
import app.select.viewmodels.TestBookSelectViewModel
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate

/** The daily schedule's strip of dates; tapping a date loads its classes through the view model. */
class DailyScheduleAdapter(
    private val viewModel: TestBookSelectViewModel
) : ListAdapter<DailyScheduleDate, DailyScheduleDateViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyScheduleDateViewHolder =
        DailyScheduleDateViewHolder.create(LayoutInflater.from(parent.context), parent, viewModel)

    override fun onBindViewHolder(holder: DailyScheduleDateViewHolder, position: Int) {
        holder.bind(getItem(position), viewModel)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<DailyScheduleDate>() {
            // Dates identify entries. A new list with the same dates but changed fields updates
            // rows in place instead of replacing them.
            override fun areItemsTheSame(oldItem: DailyScheduleDate, newItem: DailyScheduleDate): Boolean =
                oldItem.date == newItem.date

            // Uses equals, so any change in a date's fields rebinds that row.
            override fun areContentsTheSame(oldItem: DailyScheduleDate, newItem: DailyScheduleDate): Boolean =
                oldItem == newItem
        }
    }
}
