package app.analysis.summary

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionChipItem

class ChipDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Chips are matched by sectionNo; a changed isSelected or title with the same sectionNo is
     * rebound as a content change.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is SectionChipItem && newItem is SectionChipItem) {
            return oldItem.sectionNo == newItem.sectionNo
        }
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Contents include the selected state and title, not only the sectionNo key.
        if (oldItem is SectionChipItem && newItem is SectionChipItem) {
            return oldItem.sectionNo == newItem.sectionNo &&
                oldItem.isSelected == newItem.isSelected &&
                oldItem.title == newItem.title
        }
        return false
    }
}
