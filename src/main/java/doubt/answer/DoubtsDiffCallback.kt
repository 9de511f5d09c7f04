package doubt.answer

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType

/**
 * Compares doubt and heading items of the doubt list for DiffUtil.
 */
class DoubtsDiffCallback : DiffUtil.ItemCallback<Any>() {

    /*
     * To check that two items have the same data or not
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Doubt items compare by full equality, so any changed field triggers a rebind.
        return if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType) {
            oldItem == newItem
        } else if (oldItem is HeadingItemViewType && newItem is HeadingItemViewType) {
            // Headings compare by title alone, so a heading that differs only in other fields is
            // not redrawn.
            oldItem.title == newItem.title
        } else {
            // Items of different types never count as equal.
            false
        }
    }

    /*
     * To check that two items are the same or not
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // A doubt's identity is the triple of id, answer id and comment id, so answers and
        // comments of one doubt stay separate rows.
        return if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType) {
            oldItem.id == newItem.id &&
                oldItem.answerId == newItem.answerId &&
                oldItem.commentId == newItem.commentId
        } else if (oldItem is HeadingItemViewType && newItem is HeadingItemViewType) {
            // Headings have no id; their title is their identity, so two headings with the same
            // title count as one item.
            oldItem.title == newItem.title
        } else {
            false
        }
    }
}
