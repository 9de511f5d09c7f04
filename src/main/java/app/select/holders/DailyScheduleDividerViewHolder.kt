/*
 * Holds a divider row in a RecyclerView: create inflates the layout through data binding without
 * attaching it to the parent, and bind shows or removes the divider according to each item's
 * shouldShow flag.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.DailyScheduleDividerBinding
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.select.R

class DailyScheduleDividerViewHolder(
    private val binding: DailyScheduleDividerBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): DailyScheduleDividerViewHolder {
            val binding = DataBindingUtil.inflate<DailyScheduleDividerBinding>(
                inflater,
                layoutId, parent, false
            )
            return DailyScheduleDividerViewHolder(binding)
        }

        val layoutId = R.layout.item_tbselect_class_divider
    }

    fun bind(item: DailyScheduleDividerItem) {
        // Both branches set visibility, so a recycled holder never keeps the last item's state;
        // GONE rather than INVISIBLE means a hidden divider takes no space.
        if (item.shouldShow)
            binding.divider.visibility = View.VISIBLE
        else
            binding.divider.visibility = View.GONE
    }
}
