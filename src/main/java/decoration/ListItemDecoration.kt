package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils

/**
 * Vertical spacing of the exam screen's tab lists: a gap above every row, a larger one above the
 * first, and room at the end so the last row clears the bottom of the screen. Rows keep their own
 * horizontal margins, since some of them scroll sideways edge to edge.
 */
class ListItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A row that is being removed has no position; it keeps the default offsets.
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = CommonUtils.dpToPx(context, if (position == 0) FIRST_TOP else ITEM_TOP)
        if (position == state.itemCount - 1) {
            outRect.bottom = CommonUtils.dpToPx(context, LAST_BOTTOM)
        }
    }

    private companion object {
        const val FIRST_TOP = 16f
        const val ITEM_TOP = 8f
        const val LAST_BOTTOM = 24f
    }
}
