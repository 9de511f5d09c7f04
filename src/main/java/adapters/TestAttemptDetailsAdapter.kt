/*
 * Two row kinds share one list. SubmitTestData goes to SubmitTestViewHolder, which also receives
 * the optional countdown view model, and every other item gets the summary row layout.
 * onBindViewHolder binds by item class and casts the holder to what getItemViewType chose.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AttemptedSectionSummaryBinding
import app.defaults.CountDownTimerViewModel
import app.tests.submit.SubmitTestViewHolder
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionSummaryData
import com.dornerio.tbapp.models.tests.asm.customClasses.SubmitTestData
import com.dornerio.tbapp.test.R
import galralin.TestAttemptSharedViewModel

/**
 * The rows of the submit / resume confirmation: time left and question counts (SubmitTestData, the
 * timer row following the live countdown) and section summary rows (SectionSummaryData).
 */
class TestAttemptDetailsAdapter(
    private val sharedViewModel: TestAttemptSharedViewModel,
    private val countDownTimerViewModel: CountDownTimerViewModel?
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF) {

    /**
     * A summary row built with data binding: a title from a string resource, a value and a
     * divider.
     */
    private class SummaryRowViewHolder(private val binding: AttemptedSectionSummaryBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SectionSummaryData, isLast: Boolean) {
            // item.title is a string resource id resolved here; a null value shows as empty.
            binding.titleTv.text = itemView.context.getString(item.title)
            binding.titleValueTv.text = item.value.orEmpty()
            // The divider is hidden on the last row, judged at bind time by position == itemCount
            // - 1.
            binding.divider.visibility = if (isLast) View.GONE else View.VISIBLE
        }
    }

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SubmitTestData -> SubmitTestViewHolder.layoutResId
        else -> R.layout.item_attempted_section_summary_layout
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Anything that is not the submit view type, including unknown items, gets a summary row.
        return if (viewType == SubmitTestViewHolder.layoutResId) {
            SubmitTestViewHolder.create(inflater, parent)
        } else {
            SummaryRowViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_attempted_section_summary_layout, parent, false))
        }
    }

    /**
     * An item that is neither type is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is SubmitTestData -> (holder as SubmitTestViewHolder).bind(item, countDownTimerViewModel)
            is SectionSummaryData -> (holder as SummaryRowViewHolder).bind(item, position == itemCount - 1)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Items are matched by equality alone, so a changed item is removed and re-inserted
            // rather than updated.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
