/*
 * Each AttemptStatusFilterItem becomes a data-bound check box whose state lives in the item
 * itself; toggling writes isSelected on the item and reports the change to the view model.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FilterCheckboxBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter.AttemptStatusFilterItem
import reattempt.viewmodel.ReAttemptQuestionsSharedViewModel

/**
 * The rows of the attempt-status filter sheet: one check box per status; checking or unchecking
 * one updates the view model's pending selection, which takes effect on apply.
 */
class StatusFilterAdapter(
    private val viewModel: ReAttemptQuestionsSharedViewModel
) : ListAdapter<Any?, StatusFilterAdapter.StatusViewHolder>(DIFF) {

    class StatusViewHolder(val binding: FilterCheckboxBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AttemptStatusFilterItem, viewModel: ReAttemptQuestionsSharedViewModel) {
            // The old listener is removed first, so setting isChecked for a recycled row does not
            // fire it and report a change the user never made.
            binding.filterCheckbox.setOnCheckedChangeListener(null)
            binding.filterCheckbox.text = item.filterName
            binding.filterCheckbox.isChecked = item.isSelected
            binding.filterCheckbox.setOnCheckedChangeListener { _, checked ->
                item.isSelected = checked
                viewModel.updateQuestionPaperSelectedFilter(item, checked)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        return StatusViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.filter_checkbox, parent, false)
        )
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val item = getItem(position)
        // Null or other items leave the row as inflated.
        if (item is AttemptStatusFilterItem) holder.bind(item, viewModel)
    }

    companion object {
        /**
         * Declared for Any? to match the list type, while the overrides take non-null items, as
         * DiffUtil passes them.
         */
        private val DIFF = object : DiffUtil.ItemCallback<Any?>() {
            // Rows are matched by filterName, so two statuses sharing a name count as the same
            // row.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem is AttemptStatusFilterItem && newItem is AttemptStatusFilterItem &&
                    oldItem.filterName == newItem.filterName

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
