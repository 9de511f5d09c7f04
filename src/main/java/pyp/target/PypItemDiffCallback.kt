/*
 * Tells DiffUtil how to match rows of the three PYP item classes when a new list is submitted. Row
 * identity is decided by class alone and content by equality, except for upload items, which
 * always count as unchanged.
 */
package pyp.target

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType

class PypItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Any two items of the same one of the three classes count as the same row, whatever their
     * data. For example, two different expanded items are treated as one row that was updated, not
     * as a removal plus an insertion. Pairs of different classes, or of any other class, never
     * match.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is PypExpandedStateViewType && newItem is PypExpandedStateViewType ||
                oldItem is PypCollapsedStateViewType && newItem is PypCollapsedStateViewType ||
                oldItem is PreviousYearPaperUploadViewType && newItem is PreviousYearPaperUploadViewType
    }

    /**
     * Expanded and collapsed items compare by equals, so a matched row is rebound when equals
     * reports a difference.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is PypExpandedStateViewType && newItem is PypExpandedStateViewType -> {
                oldItem == newItem
            }
            oldItem is PypCollapsedStateViewType && newItem is PypCollapsedStateViewType -> {
                oldItem == newItem
            }
            // A matched upload row is never rebound by a diff.
            oldItem is PreviousYearPaperUploadViewType && newItem is PreviousYearPaperUploadViewType -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
