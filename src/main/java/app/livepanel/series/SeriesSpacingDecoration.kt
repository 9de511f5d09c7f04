/*
 * Adds spacing around series list items: each item gets a 20dp inset on the left and right, and
 * only the item at adapter position 0 also gets a 20dp gap above it, so the list starts below a
 * margin.
 */
package app.livepanel.series

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.share.CommonUtils

class SeriesSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = CommonUtils.dpToPx(context, 20f)
        }

        outRect.left = CommonUtils.dpToPx(context, 20f)
        outRect.right = CommonUtils.dpToPx(context, 20f)
    }

    /**
     * Draws nothing over the items.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {}
}
