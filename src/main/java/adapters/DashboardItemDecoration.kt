package adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.utils.ToolbarUtils

/**
 * Spacing of the course dashboard cards: 16dp at the sides and 12dp between cards, with the first
 * card 12dp below the top as well.
 */
class DashboardItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val vertical = ToolbarUtils.dp(12)
        outRect.apply {
            left = ToolbarUtils.dp(16)
            right = ToolbarUtils.dp(16)
            top = if (position == 0) vertical else 0
            bottom = vertical
        }
    }
}
