/*
 * Shows three kinds of rows in a RecyclerView: year-wise expanded cards, collapsed cards and an
 * upload card. Submitted lists are diffed with PypItemDiffCallback. getItemViewType turns each
 * item's class into a layout resource ID, and onCreateViewHolder turns that ID back into the
 * matching holder. onBindViewHolder then casts the item to the class that holder expects. The
 * target ID, lifecycle, expand flag, year and filter from the constructor go unchanged to every
 * year-wise and collapsed row. Tapping a year-wise row flips that item's own expanded flag in
 * place and rebinds only that position.
 */
package pyp.target

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.shared.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.ui.R

/**
 * The view model is shared with every holder created here, while targetId, lifecycle, fromScreen
 * and the three mutable settings are read only by the bind calls.
 */
class IndividualTargetAdapter(
    private val viewModel: PreviousYearPaperViewModel,
    private val requireFragmentManager: FragmentManager,
    private val targetId: String,
    private val lifecycle: Lifecycle,
    private var isExpanded: Boolean,
    private var selectedYear: String?,
    private var selectedFilter: String?,
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(PypItemDiffCallback()) {

    /**
     * Layout IDs double as view type numbers, so each value returned here must equal a case in
     * onCreateViewHolder. An item of any other class gets 0, which has no case there and makes
     * onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is PypExpandedStateViewType -> R.layout.item_pyp_individual_yearwise_target
            is PypCollapsedStateViewType -> R.layout.item_pyp_individual_targets_collapsed_state
            is PreviousYearPaperUploadViewType -> com.dornerio.tbapp.test.R.layout.pyp_upload_pyp_card
            else -> 0
        }
    }

    /**
     * The holder's class was chosen from the view type getItemViewType gave this position, so each
     * cast below expects the class that view type was mapped from.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is YearWiseTestViewHolder -> {
                // The adapter-wide isExpanded flag is passed as isItemLimitEnabled. It is the same
                // for every row, regardless of the item's own expanded state.
                holder.bind(
                    individualYearFiltersTargetResponse = item as PypExpandedStateViewType, targetId = targetId,
                    lifecycle = lifecycle,
                    isItemLimitEnabled = this.isExpanded,
                    extraOne = this.selectedYear,
                    extraTwo = this.selectedFilter,
                    fromScreen = fromScreen
                )

                // The listener captures this bind's item and position; the rebind that
                // toggleExpanded triggers installs a fresh listener on the same row.
                holder.itemView.setOnClickListener {
                    toggleExpanded(item, this, position, it)
                }
            }
            is CollapsedTestViewHolder -> {
                // Unlike year-wise rows, collapsed rows also receive this adapter itself.
                holder.bind(
                    individualYearFiltersTargetResponse = item as PypCollapsedStateViewType, individualYearFiltersTargetAdapter = this,
                    targetId = targetId,
                    lifecycle = lifecycle,
                    isItemLimitEnabled = this.isExpanded,
                    extraOne = this.selectedYear,
                    extraTwo = this.selectedFilter,
                    fromScreen = fromScreen
                )
            }
            is PypUploadViewHolder -> holder.bind(previousYearPaperUpload = item as PreviousYearPaperUploadViewType, wide = false)
        }
    }

    /**
     * Mutates the item object held in the current list instead of submitting a new list, so no
     * diff runs. notifyItemChanged is what makes RecyclerView rebind the row so the holder reads
     * the flipped flag. Example: expanded is false, one tap sets it to true and rebinds the
     * position, and a second tap sets it back to false. The cast means only expanded-state items
     * may reach here.
     */
    private fun toggleExpanded(item: Any, adapter: IndividualTargetAdapter, position: Int, it: View) {
            val pypItem = item as PypExpandedStateViewType
            pypItem.expanded = !pypItem.expanded
            adapter.notifyItemChanged(position)
    }

    /**
     * Every holder is built from the parent's context and one inflater, and each receives the same
     * view model.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_pyp_individual_yearwise_target -> YearWiseTestViewHolder.create(
                context = parent.context,
                inflater = inflater,
                parent = parent,
                viewModel = viewModel
            )
            R.layout.item_pyp_individual_targets_collapsed_state -> CollapsedTestViewHolder.create(
                context = parent.context, inflater = inflater, parent = parent,
                viewModel = viewModel)
            com.dornerio.tbapp.test.R.layout.pyp_upload_pyp_card -> PypUploadViewHolder.create(
                context = parent.context,
                inflater = inflater,
                parent = parent,
                viewModel = viewModel
            )

            else -> throw NullPointerException()
        }
    }
}
