/*
 * Adds dp-based margins around each RecyclerView row: 16dp on both sides, 6dp between rows, and
 * 16dp above the first row and below the last row.
 */
package notes.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var lastPosition = 0
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        lastPosition = position
        val recyclerView = parent

        // Middle rows get 6dp at top and bottom, so two neighbouring rows sit 12dp apart.
        if (position > 0) {
            recyclerView.adapter!!.getItemViewType(position)
            outRect.left =
                ToolbarUtils.DimenResolver.dpToPx(context, 16f)
            outRect.right = ToolbarUtils.DimenResolver.dpToPx(context, 16f)
            outRect.top = ToolbarUtils.DimenResolver.dpToPx(context, 6f)
            outRect.bottom = ToolbarUtils.DimenResolver.dpToPx(context, 6f)
        }
        // The first row gets a full 16dp top margin but keeps the 6dp bottom that it shares with
        // the next row.
        if (position == 0) {
            recyclerView.adapter!!.getItemViewType(position)
            outRect.top = ToolbarUtils.DimenResolver.dpToPx(context, 16f)
            outRect.right = ToolbarUtils.DimenResolver.dpToPx(context, 16f)
            outRect.left = ToolbarUtils.DimenResolver.dpToPx(context, 16f)
            outRect.bottom = ToolbarUtils.DimenResolver.dpToPx(context, 6f)
        }
        // This check runs after the first two, so its bottom value overrides theirs. For example,
        // a single-item list (position 0, itemCount 1) gets 16dp top and 16dp bottom.
        if (position == state.itemCount - 1) {
            outRect.bottom = ToolbarUtils.DimenResolver.dpToPx(context, 16f)
            outRect.right = ToolbarUtils.DimenResolver.dpToPx(context, 16f)
            outRect.left = ToolbarUtils.DimenResolver.dpToPx(context, 16f)
        }
    }
}
