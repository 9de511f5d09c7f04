/*
 * Indents bar-graph rows whose stat is not for the user, leaving user rows flush. While a view has
 * an adapter position, its item is read from GraphStatsAdapter, the indent is applied and the item
 * is saved in the view's tag. When RecyclerView reports no position, as during removal, the saved
 * tag is replayed so the indent does not jump.
 */
package app.analysis.graph

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.GraphSelectedStats

class GraphItemDecoration : RecyclerView.ItemDecoration() {

    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int
    ) {
        when (item) {
            is GraphSelectedStats -> {
                if (!item.isForUser) {
                    outRect.left = ToolbarUtils.toPx(30)
                }
            }
        }
        // The item is saved even when no indent applies, so the removal path sees the same item.
        view.tag = item
    }

    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // A view never bound through the position path has no tag and keeps a zero offset.
        val tag = view.tag ?: return
        setItemOffset(outRect, view, parent, state, tag, position)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)

        val adapter = parent.adapter

        if (adapter is GraphStatsAdapter) {
            val item = if (position >= 0) {
                adapter.getItem(position)
            } else {
                null
            }

            if (position >= 0) {
                setItemOffset(outRect, view, parent, state, item, position)
            } else {
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }
}
