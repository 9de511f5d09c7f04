/*
 * Posts a show_comment DoubtFilterParams event carrying the doubt item to the default EventBus
 * whenever invoked.
 */
package app.doubts.item

import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import org.greenrobot.eventbus.EventBus

/**
 * Posts the show-comments filter event.
 */
class OpenCommentAction(private val doubtItem: DoubtItemViewType) : () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(DoubtFilterParams("show_comment", doubtItem))
    }
}
