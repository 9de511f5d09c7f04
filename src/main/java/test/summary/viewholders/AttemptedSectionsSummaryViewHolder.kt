/*
 * Shows one section's name above a horizontal list of question cells in the attempted-sections
 * summary. A single ASMTestQuestionNavigationAdapter per holder is created on the first bind and
 * reused afterwards, with each new item's list submitted to it.
 */
package test.summary.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AttemptedSectionsSummaryBinding
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionsSummaryData
import com.dornerio.tbapp.test.R
import adapters.ASMTestQuestionNavigationAdapter

class AttemptedSectionsSummaryViewHolder(private val binding: AttemptedSectionsSummaryBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * This stays uninitialised until the first bind; bind checks it before use, so no other member
     * may touch it earlier.
     */
    private lateinit var adapter: ASMTestQuestionNavigationAdapter

    fun bind(item: AttemptedSectionsSummaryData) {

        binding.sectionNameTv.text = item.sectionName

        // The section list is set up only on the first bind; each bind shows its item's cells
        if (!::adapter.isInitialized) {
            // Cells scroll sideways in normal left-to-right order, not reversed.
            binding.attemptedSectionsRv.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // Both constructor arguments are null, since this summary list does not pass them to
            // the adapter.
            adapter = ASMTestQuestionNavigationAdapter(null, null)
            binding.attemptedSectionsRv.adapter = adapter
        }
        // Submitting the list lets the adapter compare it with the cells shown last, so a recycled
        // holder updates to the new section's cells.
        adapter.submitList(item.list as MutableList<*>)
    }

    companion object {
        val layoutId = R.layout.item_attempted_section_summary_rv
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AttemptedSectionsSummaryViewHolder {
            val viewBinding = DataBindingUtil.inflate<AttemptedSectionsSummaryBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return AttemptedSectionsSummaryViewHolder(viewBinding)
        }
    }
}
