package app.analysis.summary

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionChipItem

class ChipDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Chips are matched and compared by sectionNo alone, so a changed isSelected or title with the
     * same sectionNo is not rebound.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is SectionChipItem && newItem is SectionChipItem) {
            return oldItem.sectionNo == newItem.sectionNo
        }
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Same key as identity: content changes other than sectionNo do not count as a change.
        if (oldItem is SectionChipItem && newItem is SectionChipItem) {
            return oldItem.sectionNo == newItem.sectionNo
        }
        return false
    }
}
