package masterclass

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of the masterclass lists: 16dp before the first and after the last item and 8dp between
 * items, along the list's direction (left and right for a horizontal list, top and bottom for a
 * vertical one).
 */
class MasterclassItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private fun dpToPx(dp: Float): Int = (dp * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val edge = dpToPx(16f)
        val gap = dpToPx(8f)
        val first = if (position == 0) edge else gap
        val last = if (position == state.itemCount - 1) edge else 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        if (horizontal) {
            outRect.left = first
            outRect.right = last
        } else {
            outRect.top = first
            outRect.bottom = last
        }
    }
}
