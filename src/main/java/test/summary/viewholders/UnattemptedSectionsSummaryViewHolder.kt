/*
 * Shows one line of the unattempted-sections summary. The item's description is followed by a
 * suffix that says whether instructions or questions are still left to attempt.
 */
package test.summary.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.TextOnlyBinding
import com.dornerio.tbapp.models.tests.asm.customClasses.UnattemptedSectionsSummaryData
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.test.R

class UnattemptedSectionsSummaryViewHolder(private val binding: TextOnlyBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: UnattemptedSectionsSummaryData) {
        // The text is built as the description, then a space, then the resolved string. For
        // example, a description of "3" gives "3 " followed by the questions-yet-to-attempt
        // string.
        if (item.isInstruction) {
            binding.descriptionTv.text = "${item.description} ${itemView.context.getString(ResourceR.string.instructions_yet_to_attempt)}"
        } else {
            binding.descriptionTv.text = "${item.description} ${itemView.context.getString(ResourceR.string.questions_yet_to_attempt)}"
        }
    }

    companion object {
        val layoutId = R.layout.item_unattempted_sections_summary_layout
        /**
         * The data-bound layout is inflated without attaching it, so that RecyclerView adds the
         * holder's root view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): UnattemptedSectionsSummaryViewHolder {
            val viewBinding = DataBindingUtil.inflate<TextOnlyBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return UnattemptedSectionsSummaryViewHolder(viewBinding)
        }
    }
}
