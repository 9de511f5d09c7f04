/*
 * A ListAdapter over Any items that draws only SectionSummaryData entries, each as a label and
 * value row, and hides the divider under the last row. Its diff treats two rows as the same when
 * both are SectionSummaryData with equal titles, and as unchanged when the items are equal. Rows
 * are inflated through DataBindingUtil into AttemptedSectionSummaryBinding.
 */
package summary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AttemptedSectionSummaryBinding
import app.defaults.CountDownTimerViewModel
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionSummaryData
import com.dornerio.tbapp.test.R
import galralin.TestAttemptSharedViewModel

/**
 * The summary of an optional section shown before it is reset or switched: one label and value
 * row per figure (questions, answered, marked for review, ...).
 */
class OptionalSectionSummaryAdapter(
    private val sharedViewModel: TestAttemptSharedViewModel,
    private val countDownTimerViewModel: CountDownTimerViewModel
) : ListAdapter<Any, OptionalSectionSummaryAdapter.SummaryRowViewHolder>(DIFF) {

    class SummaryRowViewHolder(private val binding: AttemptedSectionSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * title is a string resource id resolved through the row's context; a null value shows as
         * empty text.
         */
        fun bind(item: SectionSummaryData, isLast: Boolean) {
            binding.titleTv.text = itemView.context.getString(item.title)
            binding.titleValueTv.text = item.value.orEmpty()
            // The divider is hidden only under the last row, so the list ends without a trailing
            // line.
            binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryRowViewHolder =
        SummaryRowViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.item_attempted_section_summary_layout, parent, false
            )
        )

    override fun onBindViewHolder(holder: SummaryRowViewHolder, position: Int) {
        val item = getItem(position)
        // Items of any other type are not bound, and their rows keep whatever they showed last.
        // isLast compares against itemCount at the moment of binding.
        if (item is SectionSummaryData) holder.bind(item, position == itemCount - 1)
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // A row is identified by its title resource, so a changed value under the same title
            // is treated as an update of that row, not a new one.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                oldItem is SectionSummaryData && newItem is SectionSummaryData && oldItem.title == newItem.title

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
