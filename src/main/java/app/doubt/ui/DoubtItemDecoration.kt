/*
 * Adds spacing to rows of a DoubtAdapter list: heading rows get dpToPx(16) on every side and the
 * last answer or comment row gets dpToPx(1) below it. Every other row keeps the offsets from the
 * base class.
 */
package app.doubt.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType

class DoubtItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition gives NO_POSITION (-1) for a view with no current adapter
        // position, such as one being removed, so that view keeps the base offsets.
        if (itemPosition > RecyclerView.NO_POSITION) {
            // This cast ties the decoration to DoubtAdapter; with any other adapter it throws
            // ClassCastException.
            val adapter: DoubtAdapter = parent.adapter as DoubtAdapter
            applyOffsets(outRect, view, adapter.getItem(itemPosition), itemPosition)
        }
    }

    private fun applyOffsets(outRect: Rect, view: View, item: Any?, itemPos: Int) {
        val context: Context = view.context

        if (item is HeadingItemViewType) {
            outRect.top = ToolbarUtils.dpToPx(context, 16f)
            outRect.left = ToolbarUtils.dpToPx(context, 16f)
            outRect.right = ToolbarUtils.dpToPx(context, 16f)
            outRect.bottom = ToolbarUtils.dpToPx(context, 16f)
        }

        if (item is DoubtItemViewType) {
            if ((item.type == "comment" || item.type == "answers") && item.isLastItem) {
                outRect.bottom = ToolbarUtils.dpToPx(context, 1f)
            }
        }
    }
}
