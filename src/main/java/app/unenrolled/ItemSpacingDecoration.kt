/*
 * Gives every row 20 dp left and right margins, with 20 dp above the first row and 20 dp below the
 * last.
 */
package app.unenrolled

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils

class ItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private var lastPosition = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // getChildAdapterPosition returns -1 for a view with no adapter position, which gets no
        // padding unless itemCount is 0.
        val position = parent.getChildAdapterPosition(view)
        lastPosition = position

        if (position == 0) {
            outRect.top = CommonUtils.dpToPx(context, 20.0f)
            outRect.left = CommonUtils.dpToPx(context, 20.0f)
            outRect.right = CommonUtils.dpToPx(context, 20.0f)
        }

        if (position > 0) {
            outRect.left = CommonUtils.dpToPx(context, 20.0f)
            outRect.right = CommonUtils.dpToPx(context, 20.0f)
        }

        // With a single row, position 0 is both first and last, so it gets both top and bottom
        // padding.
        if (position == state.itemCount - 1) {
            outRect.left = CommonUtils.dpToPx(context, 20.0f)
            outRect.right = CommonUtils.dpToPx(context, 20.0f)
            outRect.bottom = CommonUtils.dpToPx(context, 20.0f)
        }
    }
}
