/*
 * Binds one branch row: the border drawable follows isSelected, the label shows the name, and taps
 * on the card report the bound item through the supplied callback. The Factory companion inflates
 * the data-bound item layout so the adapter can create holders from an inflater and parent alone.
 */
package app.testseries.branch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BranchSelectionBinding
import com.dornerio.tbapp.base.utils.ViewUtils
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeriesBranchItem

class BranchSelectionViewHolder(
    private val binding: BranchSelectionBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both branches assign a drawable because holders are recycled. Setting only the selected case
     * would leave a blue border on a later unselected item.
     */
    private fun bindSelectionBackground(item: TestSeriesBranchItem) {
        if (item.isSelected) binding.branchBg.background =
            itemView.context.getDrawable(R.drawable.bg_branch_item_border_blue)
        else binding.branchBg.background = itemView.context.getDrawable(R.drawable.bg_branch_item_border_grey)
    }

    private fun bindClickListener(
        item: TestSeriesBranchItem,
        onItemClicked: (TestSeriesBranchItem) -> Unit
    ) {
        // The listener is set again on each bind and captures this item, so a recycled holder
        // reports the item it currently shows.
        ViewUtils.debounceClick(binding.branchCv, 2000) {
            onItemClicked(item)
        }
    }

    private fun bindName(item: TestSeriesBranchItem) {
        binding.branchName.text = item.name
    }

    fun bind(item: TestSeriesBranchItem, onItemClicked: (TestSeriesBranchItem) -> Unit) {
        bindSelectionBackground(item)
        bindName(item)
        bindClickListener(item, onItemClicked)
    }

    companion object Factory {
        @LayoutRes
        private val LAYOUT_RES_ID = R.layout.item_branch_selection
        const val COLUMN_COUNT = 8

        @LayoutRes
        fun getLayoutId(): Int = LAYOUT_RES_ID

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
        ): BranchSelectionViewHolder {
            // attachToParent is false because RecyclerView adds the returned view to parent
            // itself.
            val binding: BranchSelectionBinding = DataBindingUtil.inflate(
                inflater,
                getLayoutId(),
                parent,
                false
            )
            return BranchSelectionViewHolder(binding)
        }
    }
}
