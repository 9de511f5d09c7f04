/*
 * Tells ListAdapter how to diff chip lists: any two AttemptChipItem values count as the same slot,
 * and a slot is redrawn only when its attempt number or selection flag changes.
 */
package analysis.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.tests.analysis2.AttemptChipItem

class AttemptChipDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Non-chip items never match, so they are replaced rather than updated.
        return oldItem is AttemptChipItem && newItem is AttemptChipItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is AttemptChipItem && newItem is AttemptChipItem &&
            oldItem.attemptNo == newItem.attemptNo &&
            oldItem.isSelected == newItem.isSelected
    }
}
