/*
 * Adds a 10dp gap on every side of each list row. The row at adapter position 0 gets 20dp on the
 * left instead, which gives the first item a wider leading inset.
 */
package app.ixdaza

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.share.CommonUtils.dpToPx

class SpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var lastPosition=0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // getChildAdapterPosition returns a negative value for a view with no adapter position;
        // that matches neither branch below, so outRect is left as RecyclerView passed it.
        lastPosition=parent.getChildAdapterPosition(view)

        if (lastPosition > 0) {
            val viewType = parent.adapter!!.getItemViewType(lastPosition)
            outRect.top = dpToPx(context,10f)

            outRect.left = dpToPx(context,10f)
            outRect.right = dpToPx(context,10f)
            outRect.bottom = dpToPx(context,10f)
        }
        if (lastPosition == 0) {
            val viewType = parent.adapter!!.getItemViewType(lastPosition)
                outRect.top = dpToPx(context,10f)

            outRect.right = dpToPx(context,10f)
            outRect.bottom = dpToPx(context,10f)
            // Only the left edge differs from the other rows: 20dp here against 10dp.
            outRect.left = dpToPx(context,20f)
        }
    }
}
