/*
 * Binds one label-and-value row of the attempted-section summary in a RecyclerView, using data
 * binding. A separator divider is drawn under every row except the last.
 */
package test.summary.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.AttemptedSectionSummaryBinding
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionData
import com.dornerio.tbapp.test.R

class AttemptedSectionViewHolder(private val binding: AttemptedSectionSummaryBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The title is a string resource id that is resolved with the item view's context; the value
     * is used as given.
     */
    fun bind(item: AttemptedSectionData) {
        binding.titleTv.text = itemView.context.getString(item.title)
        binding.titleValueTv.text = item.titleValue

        // Both branches set the visibility, because a recycled holder may still carry the state of
        // its previous row.
        if (item.isLastElement) {
            binding.divider.visibility = View.GONE
        }else {
            binding.divider.visibility = View.VISIBLE
        }

    }

    companion object {
        val layoutId = R.layout.item_attempted_section_summary_layout
        /**
         * attachToRoot is false because RecyclerView attaches the inflated view to the parent
         * itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): AttemptedSectionViewHolder {
            val viewBinding = DataBindingUtil.inflate<AttemptedSectionSummaryBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return AttemptedSectionViewHolder(viewBinding)
        }
    }
}
