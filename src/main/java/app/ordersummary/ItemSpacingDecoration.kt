/*
 * Sets spacing around order-summary rows by view type: for each child it looks up the adapter
 * position and that position's view type, then fills outRect with dp values turned into pixels
 * through the DimenResolver, e.g. 16 dp left and right for type 1001.
 */
package app.ordersummary

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

class ItemSpacingDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val dpToPx = ToolbarUtils.DimenResolver
        val position = parent.getChildAdapterPosition(view)
        // A view with no bound adapter position returns early, so it gets no extra offset.
        if (position <= RecyclerView.NO_POSITION) return
        val itemType = parent.adapter?.getItemViewType(position)
        // 1001: order details, 1002: EMI data, 1003: order concern
        when {
            itemType == 1001 -> {
                outRect.left = dpToPx.dpToPx(context, 16f)
                outRect.right = dpToPx.dpToPx(context, 16f)
            }
            itemType == 1002 -> {
                outRect.top = dpToPx.dpToPx(context, 32f)
            }
            itemType == 1003 -> {
                outRect.top = dpToPx.dpToPx(context, 16f)
                outRect.left = dpToPx.dpToPx(context, 16f)
                outRect.right = dpToPx.dpToPx(context, 16f)
            }
        }
    }
}
