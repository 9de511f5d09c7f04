package app.doubts.item

import android.view.View
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import org.greenrobot.eventbus.EventBus

/**
 * Handles show-comments: posts the filter event, then toggles the
 * "view all comments" row visibility based on commentsCount.
 *
 *  - If commentsCount is not null and > 2 → show the row; else hide it
 */
class ShowCommentsAction(
    private val doubtItem: DoubtItemViewType,
    private val viewHolder: DoubtItemViewHolder
) : () -> Unit {
    override fun invoke() {
        // The event is posted even when the comment count is null, in which case the row
        // visibility is left as it was.
        EventBus.getDefault().post(DoubtFilterParams("show_comment", doubtItem))
        val cc = doubtItem.commentsCount
        if (cc != null) {
            cc.toInt()
            // Exactly two or fewer comments hide the row, so three is the first count that shows
            // it.
            if (doubtItem.commentsCount!! > 2) {
                viewHolder.binding.viewAllComments.setVisibility(View.VISIBLE)
            } else {
                viewHolder.binding.viewAllComments.setVisibility(View.GONE)
            }
        }
    }
}
