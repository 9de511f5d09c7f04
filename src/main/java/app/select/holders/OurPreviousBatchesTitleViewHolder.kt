/*
 * Shows the section title above a list of previous successful batches. There is no create method,
 * so the caller inflates the binding, and bind resolves the item's title as a string resource id.
 */
package app.select.holders

import androidx.recyclerview.widget.RecyclerView
import app.databinding4.OurPreviousSuccessfulBatchesTitleBinding
import com.dornerio.tbapp.models.viewType.OurPreviousSuccessfulBatchesTitleView
import com.dornerio.tbapp.select.R

class OurPreviousBatchesTitleViewHolder(
    private val binding: OurPreviousSuccessfulBatchesTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutId = R.layout.item_our_previous_successful_batches_title_section
    }

    fun bind(data: OurPreviousSuccessfulBatchesTitleView) {
        binding.apply {
            titleText.setText(root.context.getString(data.title))
        }
    }
}
