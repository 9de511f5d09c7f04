package enroll

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils

/**
 * Spacing of the enroll new test series list: side margins on every row, a gap above each row and
 * room below the last one.
 */
class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = CommonUtils.dpToPx(context, SIDE)
        outRect.right = CommonUtils.dpToPx(context, SIDE)
        outRect.top = CommonUtils.dpToPx(context, TOP)
        if (position == state.itemCount - 1) {
            outRect.bottom = CommonUtils.dpToPx(context, LAST_BOTTOM)
        }
    }

    private companion object {
        const val SIDE = 16f
        const val TOP = 12f
        const val LAST_BOTTOM = 24f
    }
}
