package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import selvolia.ui.ScheduleItemViewHolder
import selvolia.ui.SectionClickListener
import sr.ScheduleItemBinding

/**
 * The sections (chapters) of a course schedule; with [showProgress] each row shows how much of
 * the section is done, otherwise its module and demo badges. Taps go to [clickListener].
 */
class ScheduleSectionAdapter(
    private val clickListener: SectionClickListener,
    private val showProgress: Boolean
) : ListAdapter<SelvoLiaScheduleItem, ScheduleItemViewHolder>(ScheduleSectionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleItemViewHolder {
        val binding = ScheduleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ScheduleItemViewHolder(binding, clickListener)
    }

    override fun onBindViewHolder(holder: ScheduleItemViewHolder, position: Int) {
        holder.bind(getItem(position), showProgress)
    }

    private class ScheduleSectionDiffCallback : DiffUtil.ItemCallback<SelvoLiaScheduleItem>() {
        override fun areItemsTheSame(oldItem: SelvoLiaScheduleItem, newItem: SelvoLiaScheduleItem) =
            oldItem.sectionId == newItem.sectionId

        override fun areContentsTheSame(oldItem: SelvoLiaScheduleItem, newItem: SelvoLiaScheduleItem) =
            oldItem == newItem
    }
}
