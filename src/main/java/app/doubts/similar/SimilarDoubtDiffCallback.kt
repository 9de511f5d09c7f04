/*
 * DiffUtil first calls areItemsTheSame to pair old and new rows, then calls areContentsTheSame on
 * each pair to decide whether to rebind. Rows of different classes never match, so a position that
 * changes class counts as one removal plus one insertion.
 */
package app.doubts.similar

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType

/**
 * Compares the rows of the similar-doubts list (doubts, saved questions and headings) for
 * DiffUtil, as doubt.answer.DoubtsDiffCallback does for the doubt list, with saved questions
 * matched by their id.
 */
class SimilarDoubtDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType) {
            // A doubt row is identified by doubt, answer and comment id together. Two rows of the
            // same doubt with different commentId values are therefore separate items.
            oldItem.id == newItem.id &&
                oldItem.answerId == newItem.answerId &&
                oldItem.commentId == newItem.commentId
        } else if (oldItem is SavedQuestionListData && newItem is SavedQuestionListData) {
            oldItem.id == newItem.id
        } else if (oldItem is HeadingItemViewType && newItem is HeadingItemViewType) {
            oldItem.title == newItem.title
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is DoubtItemViewType && newItem is DoubtItemViewType) {
            // Contents are compared with the class's equals, so any property that equals checks
            // triggers a rebind when it changes.
            oldItem == newItem
        } else if (oldItem is SavedQuestionListData && newItem is SavedQuestionListData) {
            oldItem == newItem
        } else if (oldItem is HeadingItemViewType && newItem is HeadingItemViewType) {
            // Headings are matched and compared by title alone, so a heading that matches is also
            // treated as unchanged.
            oldItem.title == newItem.title
        } else {
            false
        }
    }
}
