/*
 * Submitted lists are diffed on a background thread by FilterDiff; each row is inflated from
 * subject_filter_item through data binding, and binding fills in the row's name and its click,
 * passing the view model to the holder on every bind.
 */
package filter.sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.welnonex.TestSolutionSharedViewModel
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import databinding.SubjectFilterItemBinding

/**
 * The rows of the solutions' section filter sheet; a tap hands the row's item to the shared view
 * model (setFilterItem), which the sheet and the solutions screen observe.
 */
class FilterAdapter(
    private val context: Context,
    private val viewModel: TestSolutionSharedViewModel
) : ListAdapter<FilterItem, FilterAdapter.FilterViewHolder>(FilterDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        val binding: SubjectFilterItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.subject_filter_item, parent, false
        )
        return FilterViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(getItem(position), viewModel)
    }

    class FilterViewHolder(private val binding: SubjectFilterItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: FilterItem, viewModel: TestSolutionSharedViewModel) {
            binding.subjectNameText.text = item.filterName
            // The listener is replaced on every bind, so a recycled row hands over the item it now
            // shows, not the one it first showed.
            binding.root.setOnClickListener { viewModel.setFilterItem(item) }
        }
    }

    private object FilterDiff : DiffUtil.ItemCallback<FilterItem>() {
        /**
         * Matching on id lets DiffUtil treat an edited item as a change in place rather than a
         * removal plus insertion.
         */
        override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean = oldItem.id == newItem.id

        /**
         * Uses FilterItem's equals; only when it reports a difference is the row rebound.
         */
        override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean = oldItem == newItem
    }
}
