/*
 * Renders the report-video options as checkboxes and keeps no selection of its own. Each check
 * change posts a copy of the item carrying the new flag on the default EventBus. The stored state
 * changes only when a list built from that event is submitted.
 */
package reportvideo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding5.ItemReportVideoItemBinding
import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.OptionsItem
import de.greenrobot.event.EventBus

/**
 * The issue options of the report-video dialog. A tapped row is posted on the event bus with its
 * new selection; the dialog (onEventMainThread) rebuilds the list from it.
 */
class OptionsAdapter : ListAdapter<OptionsItem, OptionsAdapter.ViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemReportVideoItemBinding(null, LayoutInflater.from(parent.context)
            .inflate(com.dornerio.tbapp.R.layout.item_report_video_item, parent, false))
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    class ViewHolder(private val binding: ItemReportVideoItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OptionsItem) {
            // The listener is removed before isChecked is set, so rebinding a reused row does not
            // post an event.
            binding.optionCb.setOnCheckedChangeListener(null)
            binding.optionCb.text = item.option
            binding.optionCb.isChecked = item.selected
            // copy leaves the bound item unchanged; the posted object differs only in its selected
            // flag.
            binding.optionCb.setOnCheckedChangeListener { _, checked ->
                EventBus.getDefault().post(item.copy(selected = checked))
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<OptionsItem>() {
            // Options are matched by their text, so two options with the same text count as one
            // item.
            override fun areItemsTheSame(oldItem: OptionsItem, newItem: OptionsItem) = oldItem.option == newItem.option
            override fun areContentsTheSame(oldItem: OptionsItem, newItem: OptionsItem) = oldItem == newItem
        }
    }
}
