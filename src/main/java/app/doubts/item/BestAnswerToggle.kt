package app.doubts.item

import com.dornerio.tbapp.models.viewType.DoubtItemViewType

/**
 * Toggles the "best answer" state of the doubt item, updates the footer state
 * and sends the matching request through the ViewHolder.
 */
class BestAnswerToggle(
    private val doubtItem: DoubtItemViewType,
    private val viewHolder: DoubtItemViewHolder,
    private val tag: String?
) : () -> Unit {
    override fun invoke() {
        val best = doubtItem.isBestAnswer
        // A null best-answer state means the toggle does nothing and sends no request.
        if (best != null) {
            val result = if (best) {
                // currently best answer → unmark
                viewHolder.unmarkBestAnswerAction(doubtItem)
                // The footer is rebound right after the mark or unmark, before the request
                // finishes.
                viewHolder.bindBestAnswerStateAction(doubtItem)
                viewHolder.doubtsRepo.followDoubt(doubtItem)
            } else {
                // currently not best → mark
                viewHolder.markBestAnswerAction(doubtItem)
                viewHolder.bindBestAnswerStateAction(doubtItem)
                viewHolder.doubtsRepo.followAnswer(doubtItem)
            }
            // Only the request is built above; it is handed to the ViewHolder to subscribe, tagged
            // with tag.
            viewHolder.subscribeRequestAction(result, doubtItem, tag)
        }
    }
}
