/*
 * Tells DiffUtil when two rows of a DoubtAdapter list are the same row and whether that row
 * changed. Doubt, answer and comment rows are matched by id, answerId and commentId, and headings
 * by title resource. Contents are compared with equals, or by title for headings. Pairs of
 * different classes or different type strings are never the same item.
 */
package app.doubt.ui

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType

class DoubtItemDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is DoubtItemViewType
            && newItem is DoubtItemViewType
            && oldItem.type == "doubt"
            && newItem.type == "doubt"
        ) {
            return oldItem.id == newItem.id
        }

        if (oldItem is DoubtItemViewType
            && newItem is DoubtItemViewType
            && oldItem.type == "answers"
            && newItem.type == "answers"
        ) {
            return oldItem.answerId == newItem.answerId
        }

        if (oldItem is DoubtItemViewType
            && newItem is DoubtItemViewType
            && oldItem.type == "comment"
            && newItem.type == "comment"
        ) {
            return oldItem.commentId == newItem.commentId
        }

        // Only titles are compared, so two headings with the same title count as one unchanged
        // row.
        if (oldItem is HeadingItemViewType && newItem is HeadingItemViewType) {
            return oldItem.title == newItem.title
        }

        // NoAnswerItemViewType pairs also end here, so DiffUtil removes and reinserts such a row
        // on every submitted list instead of keeping it.
        return false
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so the branch taken here
     * matches the one taken there.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is DoubtItemViewType
            && newItem is DoubtItemViewType
            && oldItem.type == "doubt"
            && newItem.type == "doubt"
        ) {
            return oldItem == newItem
        }

        if (oldItem is DoubtItemViewType
            && newItem is DoubtItemViewType
            && oldItem.type == "answers"
            && newItem.type == "answers"
        ) {
            return oldItem == newItem
        }

        if (oldItem is DoubtItemViewType
            && newItem is DoubtItemViewType
            && oldItem.type == "comment"
            && newItem.type == "comment"
        ) {
            return oldItem == newItem
        }

        if (oldItem is HeadingItemViewType && newItem is HeadingItemViewType) {
            return oldItem.title == newItem.title
        }

        return false
    }
}
