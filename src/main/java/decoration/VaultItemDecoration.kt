package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils

/**
 * Spacing of the saved-items (vault) screen's lists: a side margin on every row, a gap above each
 * row, a larger one above the first, and room after the last so it clears the bottom of the screen.
 */
class VaultItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A row that is being removed has no position; it keeps the default offsets.
        if (position == RecyclerView.NO_POSITION) return
        val side = CommonUtils.dpToPx(context, SIDE)
        outRect.left = side
        outRect.right = side
        outRect.top = CommonUtils.dpToPx(context, if (position == 0) FIRST_TOP else ITEM_TOP)
        if (position == state.itemCount - 1) {
            outRect.bottom = CommonUtils.dpToPx(context, LAST_BOTTOM)
        }
    }

    private companion object {
        const val SIDE = 16f
        const val FIRST_TOP = 16f
        const val ITEM_TOP = 8f
        const val LAST_BOTTOM = 16f
    }
}
