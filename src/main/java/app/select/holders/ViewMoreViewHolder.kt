/*
 * Shows a view-more or view-less toggle row whose label comes from the item's textResId. A tap
 * first hands the item to the view model's expandViewMore, then flips the item's shouldExpand flag
 * and label resource and redraws the text. Because the item itself is changed, the toggle state
 * survives when the same item is bound again.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding4.ItemTbselectViewMoreBinding
import app.select.viewmodels.TestBookSelectViewModel
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.select.R

class ViewMoreViewHolder(private val binding: ItemTbselectViewMoreBinding, private val viewModel: TestBookSelectViewModel) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DailyScheduleViewMoreItem) {

        // The label is read from the item on each bind, so a recycled holder shows the item's
        // latest state.
        binding.viewMoreTv.text = binding.root.context.resources.getString(item.textResId)

        binding.viewMoreTv.setOnClickListener {
            // The view model receives the item before its flag is flipped, so it sees the
            // shouldExpand value from before the tap.
            viewModel.expandViewMore(item)
            // For example, shouldExpand true becomes false with the "view less" label after a tap,
            // and the next tap sets it back to true with "view more".
            if (item.shouldExpand) {
                item.shouldExpand = false
                item.textResId = com.dornerio.tbapp.resource_module.R.string.view_less_cap
                binding.viewMoreTv.text =
                    binding.root.context.resources.getString(item.textResId)
            } else {
                item.shouldExpand = true
                item.textResId = com.dornerio.tbapp.resource_module.R.string.view_more_cap
                binding.viewMoreTv.text =
                    binding.root.context.resources.getString(item.textResId)
            }
        }
    }

    companion object Factory {

        @LayoutRes
        fun getLayoutId(): Int = R.layout.item_tbselect_view_more

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager, viewModel: TestBookSelectViewModel): ViewMoreViewHolder {
            // Inflated unattached; the parent only supplies layout params for the row's root.
            val binding: ItemTbselectViewMoreBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), parent, false)
            return ViewMoreViewHolder(binding, viewModel)
        }
    }
}
