/*
 * Offsets are set per chip from its adapter position. With density 2.0, the first chip gets 32px
 * on its left and later chips 16px; only the last chip gets 32px on its right. A single chip gets
 * 32px on both sides.
 */
package welnonex

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Horizontal gaps between the question type chips, with the row's start and end margins. */
class QuestionTypeItemDecorator(private val context: Context) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A child with no adapter position, as during removal, keeps its offsets unchanged.
        val position = parent.getChildAdapterPosition(view).takeIf { it >= 0 } ?: return
        // With no adapter or no items, last is -1 and matches no position.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = ((if (position == 0) EDGE_DP else GAP_DP) * density).toInt()
        outRect.right = if (position == last) (EDGE_DP * density).toInt() else 0
    }

    companion object {
        private const val EDGE_DP = 16
        private const val GAP_DP = 8
    }
}
