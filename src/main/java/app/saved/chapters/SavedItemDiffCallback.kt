/*
 * Tells DiffUtil which old and new chapter items match and whether they changed, with separate
 * rules for SavedQuestionChapters pairs and all other pairs.
 */
package app.saved.chapters

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.savedQuestions.SavedQuestionChapters

class SavedItemDiffCallback: DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is SavedQuestionChapters && newItem is SavedQuestionChapters) {
            oldItem == newItem
        } else {
            // A mixed pair, or two SavedItemChapter objects, always counts as the same item, so
            // areContentsTheSame alone decides whether the row rebinds.
            true
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is SavedQuestionChapters && newItem is SavedQuestionChapters) {
            when {
                // For example, toggling selected on one chapter marks its row changed even when
                // the other fields are equal.
                oldItem.selected != newItem.selected -> false
                oldItem.id != newItem.id -> false
                else -> true
            }
        } else {
            // Other pairs, such as the saved items' SavedItemChapter, are unchanged only when equal.
            oldItem == newItem
        }
    }
}
